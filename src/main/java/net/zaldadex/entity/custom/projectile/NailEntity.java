/*
 * Extends class_1665, sets its owner through method_7432 and adds a lifetime cap, a dust trail,
 * hit handling and tracked display values kept in field_6011. On each method_5773 call it is
 * removed once field_6012 reaches maxAge, which defaults to 1200, and while field_9236 and
 * field_7588 are both false it emits a dust particle. On an entity hit it damages the target and
 * removes itself, and method_26958 rules out the entity returned by method_24921. Yaw and pitch
 * live in their own tracked entries, and setRot copies them onto the entity through method_5710.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;

public class NailEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * These keys have lower-case names that clash with parameter names below, which is why the
     * setters qualify them, as in NailEntity.yaw.
     */
    private static final class_2940<Integer> maxAge = class_2945.method_12791(NailEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> scale = class_2945.method_12791(NailEntity.class, class_2943.field_42237);
    private static final class_2940<Float> yaw = class_2945.method_12791(NailEntity.class, class_2943.field_13320);
    private static final class_2940<Float> pitch = class_2945.method_12791(NailEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> energyActive = class_2945.method_12791(NailEntity.class, class_2943.field_13323);

    public NailEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public NailEntity(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        super(type, world);
        method_7432(owner);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The superclass's entries are defined first, and then this class adds its own five; 20 *
        // 60 gives a maxAge of 1200.
        super.method_5693(builder);
        builder.method_56912(maxAge, 20 * 60);
        builder.method_56912(scale, new Vector3f(1,1,1));
        builder.method_56912(yaw, 0.0f);
        builder.method_56912(pitch, 0.0f);
        builder.method_56912(energyActive, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Removal does not end the call, so the trail step below can still run once.
        if (this.field_6012 >= this.getMaxAge()) {
            this.method_5768();
        }
        // The cast to class_3218 is only taken where field_9236 is false, and no trail is drawn
        // once field_7588 is true.
        if (!this.method_37908().field_9236 && !this.field_7588) {
            // A fresh dust effect with the 0.5f value is built on every call rather than reused.
            class_2390 dust = new class_2390(new Vector3f(0.17254902f, 0.9098039f, 0.9607843f), 0.5f);
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(0.0f, 0.0f, 0.0f), dust, 1, 10);
        }
    }

    public class_241 getRot() {
        return new class_241(getTrackedYawRot(), getTrackedPitchRot());
    }
    /**
     * Pitch and yaw are stored first, then read back and passed to method_5710 in yaw, pitch
     * order, so the tracked entries and method_5710 receive the same numbers.
     */
    public void setRot(float yaw, float pitch) {
        setTrackedPitchRot(pitch);
        setTrackedYawRot(yaw);
        method_5710(getTrackedYawRot(), getTrackedPitchRot());
    }

    public boolean isEnergyActive() {
        return this.field_6011.method_12789(energyActive);
    }
    /**
     * Stores the flag in field_6011 on every side, for isEnergyActive to read back.
     */
    public void setEnergyActive(boolean active) {
        if (!this.method_37908().field_9236 && active) {

        }
        this.field_6011.method_12778(energyActive, active);
    }
    public float getTrackedYawRot() {
        return this.field_6011.method_12789(yaw);
    }
    public float getTrackedPitchRot() {
        return this.field_6011.method_12789(pitch);
    }
    public void setTrackedYawRot(float yaw) {
        // The parameter yaw hides the static key, so the key has to be named NailEntity.yaw; plain
        // yaw here is the float argument.
        this.field_6011.method_12778(NailEntity.yaw, yaw);
    }
    public void setTrackedPitchRot(float pitch) {
        this.field_6011.method_12778(NailEntity.pitch, pitch);
    }
    /**
     * Copies the stored Vector3f into a new class_243, reading the entry three times, so changes
     * to the returned vector do not touch the stored scale.
     */
    public class_243 getVFXScale() {
        return new class_243(this.field_6011.method_12789(scale).x, this.field_6011.method_12789(scale).y, this.field_6011.method_12789(scale).z);
    }
    public int getMaxAge() {
        return field_6011.method_12789(maxAge);
    }
    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(NailEntity.maxAge, maxAge);
    }
    public void setVFXScale(Vector3f scale) {
        this.field_6011.method_12778(NailEntity.scale, scale);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always continues but never sets an animation.
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> PlayState.CONTINUE)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    protected void method_7454(class_3966 entityHitResult) {
        // Damage is credited to method_24921 through the NAIL_DAMAGE type. The amount is
        // method_7448 cast to float. The nail is spent on the hit, as an arrow is.
        entityHitResult.method_17782().method_5643(ModDamageTypes.of(this.method_37908(), ModDamageTypes.NAIL_DAMAGE, this.method_24921()), (float)this.method_7448());
        // Runs whatever method_5643 returns, so the nail is removed after any entity hit.
        this.method_5768();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Rejects only the method_24921 entity; every other entity falls through to the superclass
        // rule.
        if (entity == this.method_24921()) {
            return false;
        }
        return super.method_26958(entity);
    }

    protected class_1799 method_57314() {
        // A new class_1799 of class_1802.field_8264 is built on each call.
        return new class_1799(class_1802.field_8264);
    }

    protected boolean method_34713(class_1657 player) {
        // Returns false for any player.
        return false;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15104;
    }
}
