/*
 * Keeps a blood projectile whose motion, placement, look and combat settings live in synced
 * tracker entries, so both sides read the same values through the getters and setters. Each update
 * in method_5773 first runs the superclass step. It then calls method_5768 once field_6012 reaches
 * the tracked max age, and either pins the entity to POSITION or drives it with
 * PERSISTENT_VELOCITY. On the server it also emits a particle while ACTIVE is set. A recognised
 * hit on the server calls explode, which gathers living entities within the radius, plays two
 * sounds, schedules a short particle sequence and gives each entity a zero-amount damage call and
 * two effects. GeckoLib animation runs through two controllers: a looping idle and a shoot
 * animation that plays only when triggered.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.util.MathUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_8111;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Extends class_1665 and implements GeoEntity, so animation state lives in cache while every
 * gameplay value lives in the tracker entries below.
 */
public class CrimsonBindingBloodEntity extends class_1665 implements GeoEntity {

    /**
     * IDLE loops for as long as its controller keeps setting it; SHOOT holds its last frame, so
     * after a trigger the model stays in the shot pose.
     */
    private final RawAnimation IDLE = RawAnimation.begin().then("animation.blood.idle", Animation.LoopType.LOOP);
    private final RawAnimation SHOOT = RawAnimation.begin().then("animation.blood.shoot", Animation.LoopType.HOLD_ON_LAST_FRAME);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Each key is registered against this class with a serializer from class_2943, and
     * registration order fixes the slot each key gets, so both sides must register them in the
     * same order.
     */
    private static final class_2940<Boolean> IS_SHOOTING = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13323);

    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13327);

    private static final class_2940<Float> RADIUS = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_42237);
    /**
     * The all-zero default of POSITION also acts as "no pin", as the check in method_5773 shows.
     */
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_42237);
    /**
     * A non-zero value here replaces the entity's velocity on every update.
     */
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);

    /**
     * Holds only the entity UUID, empty until setTarget is called.
     */
    private static final class_2940<Optional<UUID>> TARGET = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13313);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13323);

    public CrimsonBindingBloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // With the default MAX_AGE of 100, method_5768 is called on the update where field_6012
        // reaches 100; the rest of this method still runs for that update.
        if(this.field_6012 >= getMaxAge()) {
            this.method_5768();
        }

        // Zero persistent velocity means stationary mode: the entity is placed at POSITION on each
        // update, undoing any drift from the superclass step. A POSITION of exactly (0, 0, 0)
        // counts as unset, so the entity is then left where it is.
        if(getPersistentVelocity().method_1027() == 0) {
            class_243 pos = new class_243(getCustomPosition().x(), getCustomPosition().y(), getCustomPosition().z());

            if(pos.method_1027() != 0) {
                this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
            }
        } else {
            // Otherwise the velocity is overwritten on every update with the stored one, so any
            // change the superclass step made to it is discarded and speed stays constant.
            class_243 motionDir = getPersistentVelocity();
            this.method_18799(motionDir);
        }

        // The particle is built on both sides but only sent from the server, and only while ACTIVE
        // is true; ACTIVE starts false, so nothing shows until setActive(true).
        class_2390 particle = new class_2390(MathUtils.intToColorVector(0xBE0201), 0.5F);
        if(!this.method_37908().field_9236) {
            if(getActive()) {
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(),
                        this.method_19538(), new Vector3f(0,0,0),
                        particle, 1.0f, 10);
            }
        }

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
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // Defaults: 100 updates of life, a scale of 1.25 on each axis, radius 5, no target, zero
        // damage, inactive and not shooting, with both rotations at 0.
        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(POSITION, new Vector3f(0f, 0f, 0f));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0f, 0f, 0f));
        builder.method_56912(RADIUS, 5.0f);
        builder.method_56912(IS_SHOOTING, false);
        builder.method_56912(TRACKED_YAW_ROT, 0.0f);
        builder.method_56912(TRACKED_PITCH_ROT, 0.0f);
        builder.method_56912(TARGET, Optional.empty());
        builder.method_56912(DAMAGE, 0.0f);
        builder.method_56912(ACTIVE, false);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Client copies return at once, so explode and removal run only on the server.
        if(this.method_37908().field_9236) return;

        // Both recognised hit types take the same path; any other type returns without effect and
        // the projectile keeps flying.
        if(hitResult.method_17783() == class_239.class_240.field_1331) {
            explode((class_3218) this.method_37908());
            this.method_5768();
        } else if(hitResult.method_17783() == class_239.class_240.field_1332) {
            explode((class_3218) this.method_37908());
            this.method_5768();
        }
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public void setDamage(float damage) { this.field_6011.method_12778(DAMAGE, damage); }

    public void setActive(boolean active) { this.field_6011.method_12778(ACTIVE, active); }

    public boolean getActive() { return this.field_6011.method_12789(ACTIVE); }

    public float getDamageVal() { return this.field_6011.method_12789(DAMAGE); }

    /**
     * Builds a new class_243 from the float vector on each call; the setter narrows doubles to
     * float, so precision beyond float is lost.
     */
    public class_243 getPersistentVelocity() {
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(velocity.x, velocity.y, velocity.z);
    }
    public void setPersistentVelocity(class_243 velocity) {
        this.field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float) velocity.field_1352, (float) velocity.field_1351, (float) velocity.field_1350));
    }

    public Vector3f getCustomScale() { return this.field_6011.method_12789(SCALE); }
    public Vector3f getCustomPosition() { return this.field_6011.method_12789(POSITION); }
    public int getMaxAge() { return this.field_6011.method_12789(MAX_AGE); }

    public void setCustomScale(Vector3f scale) { this.field_6011.method_12778(SCALE, scale); }
    public void setCustomPosition(Vector3f position) { this.field_6011.method_12778(POSITION, position); }

    public void setRadius(float radius) { this.field_6011.method_12778(RADIUS, radius); }
    /**
     * Stored as float but returned widened to double for the box growth in explode.
     */
    public double getRadius() { return this.field_6011.method_12789(RADIUS); }

    public void setDuration(int duration) { this.field_6011.method_12778(DURATION, duration); }
    public int getDuration() { return this.field_6011.method_12789(DURATION); }

    /**
     * Stores only the UUID from method_5667, so target must be non-null.
     */
    public void setTarget(class_1297 target) { this.field_6011.method_12778(TARGET, Optional.of(target.method_5667())); }
    public Optional<UUID> getTarget() { return this.field_6011.method_12789(TARGET); }

    public class_241 getRot() { return new class_241(this.getTrackedYawRot(), this.getTrackedPitchRot()); }

    /**
     * Writes the tracked pair first, then reads it back into method_5710, so the tracked values
     * and the entity's own rotation agree.
     */
    public void setRot(float yaw, float pitch) {
        this.setTrackedPitchRot(pitch); this.setTrackedYawRot(yaw);
        this.method_5710(getTrackedYawRot(), getTrackedPitchRot());
    }

    public void explode(class_3218 world) {
        // Captured once so the scheduled particles keep appearing at the blast point even after
        // the entity has moved or been removed.
        class_243 spawnPos = this.method_19538();

        // The search box starts as a single point at the current position and grows by getRadius()
        // in each direction. With radius 5 that is a 10-block cube, not a sphere, so its corners
        // reach about 8.7 blocks away. The owner is filtered out here.
        List<class_1309> nearbyEntities = world.method_8390(class_1309.class, new class_238(this.method_19538(), this.method_19538()).method_1014(this.getRadius()), (candidate) -> {
            return candidate != this.method_24921();
        });

        // Passing null as the player sends both sounds to all nearby listeners, the owner
        // included.
        world.method_8396((class_1657)null, class_2338.method_49638(this.method_19538()), class_3417.field_14876,
                this.method_5634(), 1.0F, 2.0F);
        world.method_8396((class_1657)null, class_2338.method_49638(this.method_19538()), class_3417.field_15172,
                this.method_5634(), 2.0F, 1.2F);

        // The anonymous task counts its own runs in t: three flashes at run 0, two spirals at run
        // 4, and the last spiral at run 5, after which cancel() stops it; runs 1 to 3 do nothing.
        // With the 50 ms period passed below, these steps fall roughly 0, 200 and 250 ms after the
        // first run.
        new ScheduledTask() {

            int t = 0;
            @Override
            public void run() {
                if(t == 0) {
                    ParticleUtils.spawnBloodFlashVFX(world, spawnPos, 45f, -90f, 0xffffff, new class_243(6, 1, 6));
                    ParticleUtils.spawnBloodFlashVFX(world, spawnPos, -45f, -90f, 0xffffff, new class_243(6, 1, 6));
                    ParticleUtils.spawnBloodFlashVFX(world, spawnPos, 0f, 0f, 0xffffff, new class_243(6, 1, 6));
                }
                if(t == 4) {
                    ParticleUtils.spawnBloodSpiralVFX(world, spawnPos, 0f, 0f, 0xffffff, new class_243(6, 1, 6));
                    ParticleUtils.spawnBloodSpiralVFX(world, spawnPos, 45f, -90f, 0xffffff, new class_243(6, 1, 6));
                }
                if(t == 5) {
                    ParticleUtils.spawnBloodSpiralVFX(world, spawnPos, -45f, -90f, 0xffffff, new class_243(6, 1, 6));

                    cancel();
                }
                ++t;
            }

        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);

        // Effects are applied right away, before the scheduled particles finish; the owner check
        // repeats the query's filter, and method_5805 skips entities that are no longer alive.
        for(class_1309 entity : nearbyEntities) {
            if(entity == this.method_24921()) continue;

            if(entity.method_5805()) {

                // The damage call carries amount 0 and a source built from class_8111.field_42348
                // with the owner; two effects then follow, each created with the values 100 and 2.
                entity.method_5643(ModDamageTypes.of(world, class_8111.field_42348, this.method_24921()), 0);
                entity.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, true));
                entity.method_6092(new class_1293(class_1294.field_5911, 100, 2, false, true));
            }
        }
    }

    public void setTrackedYawRot(float yaw) { this.field_6011.method_12778(TRACKED_YAW_ROT, yaw); }
    public float getTrackedYawRot() { return this.field_6011.method_12789(TRACKED_YAW_ROT); }

    public void setTrackedPitchRot(float pitch) { this.field_6011.method_12778(TRACKED_PITCH_ROT, pitch); }
    public float getTrackedPitchRot() { return this.field_6011.method_12789(TRACKED_PITCH_ROT); }

    public void setMaxAge(int maxAge) { this.field_6011.method_12778(MAX_AGE, maxAge); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This controller's predicate runs each animation frame and keeps IDLE looping at
        // controller speed 2.0.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        // This predicate always returns STOP, so the controller plays nothing until triggerAnim
        // names "shoot", and then runs SHOOT at speed 1.5.
        controllers.add(new AnimationController<>(this, "shoot_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT)
                .setAnimationSpeed(1.5));
    }

    private PlayState predicate(AnimationState<CrimsonBindingBloodEntity> animationState) {

        animationState.setControllerSpeed(2.0f);
        animationState.getController().setAnimation(IDLE);

        return PlayState.CONTINUE;
    }

    @Override
    public boolean method_5640(double distance) {
        return true;
    }

    /**
     * Triggers the one-off animation and raises IS_SHOOTING; no method in this class sets it back
     * to false, so isShooting() stays true afterwards.
     */
    public void playShootAnim() {
        triggerAnim("shoot_controller", "shoot");

        this.field_6011.method_12778(IS_SHOOTING, true);
    }
    public boolean isShooting() {
        return this.field_6011.method_12789(IS_SHOOTING);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
