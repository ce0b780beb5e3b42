/*
 * Defines a stationary mob-like entity tied to an owner by UUID, with a lifetime in ticks, both
 * held in synced tracker data. The owner and lifetime are written to and read from NBT. Each tick
 * removes the entity once its age passes the lifetime or when no owner is set. Setting a custom
 * name swaps in the owner's name plus a "'s Body Part" suffix when the owner can be found, and the
 * name tag is forced visible. It has no AI goals, does not push other entities, and its one
 * animation controller never plays.
 */
package net.zaldadex.entity.custom.other;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_124;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public class BodyPartEntity extends class_1296 implements GeoEntity {
    public BodyPartEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }
    /**
     * Uses the registered body-part type and records the owner's UUID, so the entity survives its
     * first tick; the type-only constructor leaves the owner empty.
     */
    public BodyPartEntity(class_1309 owner, class_1937 world) {
        this(ModEntities.BODY_PART_ENTITY, world);
        this.setOwner(owner.method_5667());
    }

    /**
     * Base attributes on top of the standard mob set: 500 max health, zero movement speed,
     * knockback resistance of 100, and one more attribute set to 0.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1296.method_26828()
                .method_26868(class_5134.field_23716, 500D)
                .method_26868(class_5134.field_23722, 0D)
                .method_26868(class_5134.field_23719, 0D)
                .method_26868(class_5134.field_23718, 100D);
    }
    @Override
    public void method_5773() {
        super.method_5773();
        // Age is compared after the superclass tick; with the default lifetime of 600 the entity
        // is killed once its age reaches 601, and an ownerless entity is killed on its first tick.
        if(this.field_6012 > this.getLifeTicks() || this.getOwner().isEmpty()) this.method_5768();
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // OWNER stays empty unless setOwner is called. Only the owner constructor and loading saved data call it.
        builder.method_56912(OWNER, Optional.empty());
        // Default lifetime of 600 ticks, replaced by setLifeTicks or by a saved LifeTicks value.
        builder.method_56912(LIFETICKS, 600);
    }
    public void setLifeTicks(int lifeTicks) {
        this.field_6011.method_12778(LIFETICKS, lifeTicks);
    }
    public int getLifeTicks() {
        return this.field_6011.method_12789(LIFETICKS);
    }
    public void setOwner(UUID owner) { this.field_6011.method_12778(OWNER, Optional.of(owner)); }
    public Optional<UUID> getOwner() { return this.field_6011.method_12789(OWNER); }
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Owner is written only when present, so an ownerless entity saves no Owner key and
        // reloads ownerless.
        this.getOwner().ifPresent(owner -> nbt.method_25927("Owner", owner));
        nbt.method_10569("LifeTicks", this.getLifeTicks());
    }
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is applied only if present; otherwise the tracker defaults stay.
        if(nbt.method_25928("Owner")) this.setOwner(nbt.method_25926("Owner"));
        if(nbt.method_10545("LifeTicks")) this.setLifeTicks(nbt.method_10550("LifeTicks"));
    }
    @Override
    public void method_5665(@Nullable class_2561 name) {
        class_1937 world = this.method_5770();
        class_2561 customName = name;
        // The passed-in name survives only when no owner is set or neither the player lookup nor
        // the nearby search finds the owner.
        if(this.getOwner().isPresent()) {
            class_2561 playerName = class_2561.method_43473();
            // Looks up the owner among the world's players by UUID; null keeps the current name.
            class_1657 owner = world.method_18470(this.getOwner().get());
            if(owner != null) {
                playerName = owner.method_5476();
                if(playerName != null) customName = playerName.method_27661().method_27692(class_124.field_1075).method_10852(class_2561.method_43470("'s ").method_27692(class_124.field_1068)).method_10852(class_2561.method_43470("Body Part").method_27692(class_124.field_1068));
            }
            // Searches a cube reaching 10 blocks from this entity's position in every direction
            // for living entities of any kind, so a non-player owner can also be named.
            List<class_1309> entities = world.method_8390(class_1309.class, new class_238(this.method_19538(), this.method_19538()).method_1014(10.0), entity -> true);
            for(class_1309 entity : entities) {
                // A matching entity overwrites customName, so a hit here replaces the
                // player-lookup result, and the last match in the list wins.
                if(this.getOwner().get().equals(entity.method_5667())) {
                    class_2561 entityName = entity.method_5477();
                    customName = entityName.method_27661().method_27692(class_124.field_1075).method_10852(class_2561.method_43470("'s ").method_27692(class_124.field_1068)).method_10852(class_2561.method_43470("Body Part").method_27692(class_124.field_1068));
                }
            }
        }
        super.method_5665(customName);
    }

    @Override
    public void method_5880(boolean visible) {
        // Ignores the argument, so the name tag is always shown.
        super.method_5880(true);
    }

    // No AI goals.
    @Override
    protected void method_5959() {
    }

    // Does not push other entities away.
    @Override
    protected void method_6087(class_1297 entity) {
    }
    /**
     * Being tracker keys, the owner and lifetime are synced to clients as well as saved in NBT.
     */
    private static final class_2940<Optional<UUID>> OWNER = class_2945.method_12791(BodyPartEntity.class, class_2943.field_13313);
    private static final class_2940<Integer> LIFETICKS = class_2945.method_12791(BodyPartEntity.class, class_2943.field_13327);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<GeoAnimatable> geoAnimatableAnimationState) {
        // Returning STOP means the registered controller never plays an animation.
        return PlayState.STOP;
    }
    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        // Returns a new body part with no owner, which the tick check removes on its first tick.
        return ModEntities.BODY_PART_ENTITY.method_5883(world);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
