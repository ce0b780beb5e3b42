/*
 * Drives a cursed energy projectile that carries a companion SparkVFX entity, which either
 * constructor spawns into the world. Each update moves the spark along on the server and runs the
 * superclass step. It then calls method_5768 on both once field_6012 reaches the tracked max age,
 * overwrites velocity with the stored persistent velocity and, on the server, emits firstParticle.
 * An entity hit deals speed-scaled damage, knocks the target along the flight direction, sets off
 * a block-only explosion at the projectile and ends the spark. A block hit sets off the same kind
 * of explosion at the hit point. The spin, scale and colour entries are only stored and synced
 * here, for other code to read.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class CurseEnergyEntity extends class_1665 implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Emitted on each server update; the two-argument constructor sets it to an all-zero colour
     * vector at size 1.
     */
    private class_2390 firstParticle;

    /**
     * Companion entity tied to this projectile: created in each constructor, positioned in
     * method_5773, and passed to method_5768 when the projectile reaches max age or hits an
     * entity.
     */
    private final SparkVFX spark;

    private static final class_2940<Integer> maxAge = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> scale = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> spinX = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> spinY = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> spinZ = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> vfxColor = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> persistentVelocity = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_42237);

    /**
     * Spawns the spark at scale 1.25 at once, so each construction adds one spark entity to the
     * world.
     */
    public CurseEnergyEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        firstParticle = new class_2390(new Vector3f(0, 0, 0), 1);
        spark = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(1.25, 1.25, 1.25), 0x181425, 20, 100);
        world.method_8649(spark);
    }

    /**
     * Same as the other constructor, except the spark uses scale 1 and the caller supplies the
     * particle.
     */
    public CurseEnergyEntity(class_1299<? extends class_1665> entityType, class_1937 world, class_2390 firstParticle) {
        super(entityType, world);
        spark = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(1, 1, 1), 0x181425, 20, 100);
        world.method_8649(spark);
        this.firstParticle = firstParticle;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // maxAge starts at 0, so unless setMaxAge is called before the first update, the age check
        // in method_5773 passes at once and the projectile ends on that update.
        builder.method_56912(maxAge, 0);
        builder.method_56912(scale, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(spinX, false);
        builder.method_56912(spinY, false);
        builder.method_56912(spinZ, false);
        builder.method_56912(vfxColor, 0xFFFFFF);
        builder.method_56912(persistentVelocity, new Vector3f(0, 0, 0));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<GeoAnimatable>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // A new RawAnimation is built on each predicate call; the only animation it ever sets is
        // the looping idle.
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.curse_energy.idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    @Override
    public void method_5773() {
        // Runs before the superclass step, so the spark follows the position reached on the
        // previous update, 0.25 below it.
        if(!this.method_37908().field_9236 && this.spark != null) {
            spark.method_5814(this.method_19538().field_1352, this.method_19538().field_1351 - 0.25, this.method_19538().field_1350);
        }

        super.method_5773();

        // The spark is ended together with the projectile. The assert only runs when assertions
        // are enabled, and spark is final and assigned in both constructors.
        if(this.field_6012 >= getMaxAge()) {
            assert this.spark != null;
            this.spark.method_5768();

            this.method_5768();
        }

        // Overwriting velocity on each update holds speed and direction fixed against the
        // superclass step; a zero persistent velocity leaves the projectile still.
        this.method_18799(getPersistentVelocity());
        if(!this.method_37908().field_9236) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(),
                    this.method_19538(), new Vector3f(0, 0, 0),
                    firstParticle, 1.0f, 10);
        }
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Returns false for the owner, so the projectile never hits whoever launched it; every
        // other entity defers to the superclass.
        if(entity == this.method_24921()) return false;

        return super.method_26958(entity);
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    protected void method_7450(class_1309 target) {
        super.method_7450(target);
    }

    private void explode(class_1297 target) {
        // The push ignores speed: a velocity of (0, 0, 3) normalises to (0, 0, 1) and becomes (0,
        // 0, 2).
        target.method_18799(this.method_18798().method_1029().method_1021(2.0));

        // The explosion is centred on the projectile's position rather than the target's.
        BlockOnlyExplosion explosion = new BlockOnlyExplosion(this.method_37908(), this,
                this.method_19538().method_10216(), this.method_19538().method_10214(), this.method_19538().method_10215(), 2.0f);
        explosion.explode(2, 2.0f);

        if(!this.method_37908().field_9236) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(),
                    this.method_19538(), new Vector3f(2, 2, 2),
                    class_2398.field_11221, 1.0f, 1);
        }

        spark.method_5768();
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_14803;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        // Pitch is 1.2 divided by a value in [0.9, 1.1), so it ranges from about 1.09 up to 1.33.
        this.method_5783(this.method_20011(), 1.0f, 1.2f / (this.field_5974.method_43057() * 0.2f + 0.9f));

        // Damage is speed times method_7448(), clamped to [0, 2147483647] and rounded up. For
        // example, speed 1.3 with a base of 2.0 gives 2.6, so 3 damage. The upper clamp keeps the
        // int result from overflowing.
        float velocityMagnitude = (float) this.method_18798().method_1033();
        int damage = class_3532.method_15384(class_3532.method_15350(velocityMagnitude * this.method_7448(),
                0.0, 2.147483647E9));
        class_1297 owner = this.method_24921();
        // The source is built from the target's world and attributes the hit to the owner.
        class_1282 damageSource = ModDamageTypes.of(target.method_5770(), ModDamageTypes.CURSED_ENERGY, owner);
        target.method_5643(damageSource, damage);

        // Runs after the damage is computed, while the velocity still holds the impact direction.
        explode(target);

        // Removal comes last, so explode can still read this projectile's position and velocity.
        this.method_5768();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // The superclass handles the block hit first. The explosion is then placed at the exact
        // hit point, while the particles use the projectile's own position.
        super.method_24920(blockHitResult);
        BlockOnlyExplosion explosion = new BlockOnlyExplosion(this.method_37908(), this,
                blockHitResult.method_17784().method_10216(), blockHitResult.method_17784().method_10214(), blockHitResult.method_17784().method_10215(), 2.0f);
        explosion.explode(2, 2.0f);

        if(!this.method_37908().field_9236) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(),
                    this.method_19538(), new Vector3f(2, 2, 2),
                    class_2398.field_11221, 1.0f, 1);
        }

        this.method_5768();
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    public int getMaxAge() { return this.field_6011.method_12789(maxAge); }
    public void setMaxAge(int maxAge) { this.field_6011.method_12778(CurseEnergyEntity.maxAge, maxAge); }
    /**
     * Builds a new class_243 from the synced Vector3f on each read.
     */
    public class_243 getVFXScale() { return new class_243(this.field_6011.method_12789(scale)); }
    public void setVFXScale(Vector3f scale) { this.field_6011.method_12778(CurseEnergyEntity.scale, scale); }
    public boolean getSpinX() { return this.field_6011.method_12789(spinX); }
    public void setSpinX(boolean x) { this.field_6011.method_12778(CurseEnergyEntity.spinX, x); }
    public boolean getSpinY() { return this.field_6011.method_12789(spinY); }
    public void setSpinY(boolean y) { this.field_6011.method_12778(CurseEnergyEntity.spinY, y); }
    public boolean getSpinZ() { return this.field_6011.method_12789(spinZ); }
    public void setSpinZ(boolean z) { this.field_6011.method_12778(CurseEnergyEntity.spinZ, z); }
    public int getVFXColor() { return this.field_6011.method_12789(vfxColor); }
    public void setVFXColor(int color) { this.field_6011.method_12778(CurseEnergyEntity.vfxColor, color); }

    /**
     * Read on each update by method_5773, so a new value takes effect on the next update.
     */
    public class_243 getPersistentVelocity() { return new class_243(this.field_6011.method_12789(persistentVelocity)); }
    public void setPersistentVelocity(Vector3f velocity) { this.field_6011.method_12778(persistentVelocity, velocity); }
}
