/*
 * Blood projectile that cannot be picked up and keeps its settings in synced tracked data, with
 * defaults set when that data is registered: age limit, velocity, anchor position, radius, damage,
 * rotation, target and active flag. Each tick it either holds a fixed anchor position or reapplies
 * a stored velocity, and it is removed once its age reaches the max age; on the server it also
 * trails dust particles while active. When an active instance collides on the server with the
 * handled hit type, it takes its damage from the supernova ability through BloodControl and then
 * calls explode. After a short delay, explode damages and pushes back nearby living entities and
 * removes the projectile. GeckoLib drives a looping idle animation and a shoot animation that
 * plays only when triggered.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.MathUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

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

public class BloodEntity extends class_1665 implements GeoEntity {
    /**
     * Looping idle clip, set every frame by predicate on the main controller.
     */
    private final RawAnimation IDLE = RawAnimation.begin()
            .then("animation.blood.idle", Animation.LoopType.LOOP);
    /**
     * Shoot clip that stays on its last frame, played only through the trigger in playShootAnim.
     */
    private final RawAnimation SHOOT = RawAnimation.begin()
            .then("animation.blood.shoot", Animation.LoopType.HOLD_ON_LAST_FRAME);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Synced data keys registered against this class; their defaults come from method_5693, and
     * every getter and setter below reads or writes one of them.
     */
    private static final class_2940<Boolean> IS_SHOOTING = class_2945.method_12791(BloodEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BloodEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(BloodEntity.class, class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Optional<UUID>> TARGET = class_2945.method_12791(BloodEntity.class, class_2943.field_13313);

    private static final class_2940<Float> DAMAGE = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BloodEntity.class, class_2943.field_13323);

    public BloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The age check compares against the synced MAX_AGE, default 100, so setMaxAge changes the
        // lifetime of this instance only.
        if (field_6012 >= getMaxAge()) {
            method_5768();
        }

        // A zero stored velocity means the projectile is anchored: it is moved to the custom
        // position instead of being driven.
        if (getPersistentVelocity().method_1027() == 0) {
            class_243 pos = new class_243(getCustomPosition().x(), getCustomPosition().y(), getCustomPosition().z());
            // A custom position of exactly (0,0,0) counts as unset, so an anchor at the world
            // origin is ignored and the entity is left where it is.
            if (pos.method_1027() != 0)
                method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        } else {
            // The stored velocity is reapplied on every tick, so the motion starts each tick from
            // the same vector whatever the inherited update changed.
            class_243 motionDir = getPersistentVelocity();
            method_18799(motionDir); // Move
        }

        // MathUtils turns the packed integer colour into a colour vector; 0.5f is the dust
        // particle's scale.
        class_2390 particle = new class_2390(MathUtils.intToColorVector(12452353), 0.5f);

        // Particles are sent out only on the server and only while the active flag is set.
        if (!method_37908().field_9236 && this.getActive()) {
            ParticleUtils.spawnParticleForAll((class_3218)method_37908(), this.method_19538(), new Vector3f(0,0,0), particle, 1f, 10);
        }
    }

    /**
     * Item stack for a fixed item, overriding the superclass's default stack.
     */
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    protected boolean method_34713(class_1657 player) { // avoid that the blood entity can be picked up
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(POSITION, new Vector3f(0f, 0f, 0f));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0f, 0f, 0f));
        // The default of 5 sets the reach used in explode, and changing RADIUS changes that
        // reach.
        builder.method_56912(RADIUS, 5f);
        builder.method_56912(IS_SHOOTING, false);
        builder.method_56912(TRACKED_YAW_ROT, 0f);
        builder.method_56912(TRACKED_PITCH_ROT, 0f);
        builder.method_56912(TARGET, Optional.empty());
        builder.method_56912(DAMAGE, 0f);
        builder.method_56912(ACTIVE, false);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Inactive projectiles ignore all collisions, so setActive(true) is needed before one can
        // explode.
        if (!this.getActive()) return;
        if (this.method_37908().field_9236) return;
        // Only one hit type is handled; any other collision result does nothing here.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            Ability supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
            // Damage is recalculated only when the owner is a server player and the supernova
            // ability is registered; otherwise the last value set, 0 by default, is used.
            if ((method_24921() instanceof class_3222 player) && supernova != null) {
                this.setDamage(BloodControl.getBloodDamage(player, supernova.getHPDamage(player)));
            }
            this.explode((class_3218) method_37908());
        }
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public void setDamage(float damage) {
        this.field_6011.method_12778(DAMAGE, damage);
    }

    public void setActive(boolean value) {
        this.field_6011.method_12778(ACTIVE, value);
    }

    public boolean getActive() { return this.field_6011.method_12789(ACTIVE); }

    public float getDamageVal() {
        return this.field_6011.method_12789(DAMAGE);
    }

    public class_243 getPersistentVelocity() {
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);

        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    /**
     * Stored as a float Vector3f, so doubles lose precision; a zero vector switches the tick logic
     * to anchored mode.
     */
    public void setPersistentVelocity(class_243 velocity) {
        this.field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float)velocity.field_1352, (float)velocity.field_1351, (float)velocity.field_1350));
    }

    public Vector3f getCustomScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public Vector3f getCustomPosition() {
        return this.field_6011.method_12789(POSITION);
    }

    public int getMaxAge() { return this.field_6011.method_12789(MAX_AGE); }

    public void setCustomScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public void setCustomPosition(Vector3f pos) {
        this.field_6011.method_12778(POSITION, pos);
    }

    public void setRadius(float radius) {
        this.field_6011.method_12778(RADIUS, radius);
    }

    /**
     * Stored as a float but returned as a double for the box expansion in explode.
     */
    public double getRadius() {
        return this.field_6011.method_12789(RADIUS);
    }

    public void setDuration(int duration) {
        this.field_6011.method_12778(DURATION, duration);
    }

    public int getDuration() {
        return this.field_6011.method_12789(DURATION);
    }

    /**
     * Stores only the entity's UUID; the entity must not be null.
     */
    public void setTarget(class_1297 entity) {
        this.field_6011.method_12778(TARGET, Optional.of(entity.method_5667()));
    }

    public Optional<UUID> getTarget() {
        return this.field_6011.method_12789(TARGET);
    }

    /**
     * Packs yaw first and pitch second, in the same order setRot takes them.
     */
    public class_241 getRot() {
        return new class_241(getTrackedYawRot(), getTrackedPitchRot());
    }

    /**
     * Writes both angles to tracked data, then applies the values read back to the entity's own
     * rotation so both stay equal.
     */
    public void setRot(float yaw, float pitch) {
        this.setTrackedPitchRot(pitch);
        this.setTrackedYawRot(yaw);
        this.method_5710(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    /**
     * The spiral effect shows at once; damage, knockback, sounds and removal run later in a task
     * scheduled for 40 milliseconds, and all positions are read when that task runs, not when
     * explode is called.
     */
    public void explode(class_3218 world) {
        ParticleUtils.spawnBloodSpiralVFX(
                world,
                method_19538(),  // Center
                0f, 0f,         // Angle
                0xFFFFFF,       // Color
                new class_243(4.0, 0.5, 4.0)  // Scale
        );

        new ScheduledTask() {
            @Override
            public void run() {
                // The search region is a box, not a sphere: a zero-size box at the centre grown by
                // the radius on every side. With the default radius 5 it is a 10 by 10 by 10 cube,
                // so an entity near a corner about 8.6 blocks away is still hit. The owner is
                // excluded.
                List<class_1309> foundEntities = world.method_8390(
                        class_1309.class,
                        new class_238(BloodEntity.this.method_19538(), BloodEntity.this.method_19538()).method_1014(BloodEntity.this.getRadius()),
                        livingEntity -> livingEntity != BloodEntity.this.method_24921()
                );

                // Two flash effects, with angles +30 and -30, mirror each other about the centre.
                ParticleUtils.spawnBloodFlashVFX(
                        world,
                        BloodEntity.this.method_19538(),
                        0f, 30f,
                        0xFFFFFF,
                        new class_243(5.0, 1.0, 5.0)
                );
                ParticleUtils.spawnBloodFlashVFX(
                        world,
                        BloodEntity.this.method_19538(),
                        0f, -30f,
                        0xFFFFFF,
                        new class_243(5.0, 1.0, 5.0)
                );

                // Each entity takes supernova damage credited to the owner, using the stored
                // damage value.
                for (class_1309 livingEntity : foundEntities) {
                    livingEntity.method_5643(
                            ModDamageTypes.of(world, ModDamageTypes.SUPERNOVA, BloodEntity.this.method_24921()),
                            BloodEntity.this.getDamageVal()
                    );
                    // Knockback points from the blood to the entity and is scaled to length 1.2.
                    // For an entity 3 blocks along +x, the direction is (1,0,0) and its velocity
                    // becomes (1.2,0,0), which replaces its current motion rather than adding to
                    // it.
                    class_243 direction = livingEntity.method_19538().method_1020(BloodEntity.this.method_19538()).method_1029();
                    livingEntity.method_18799(direction.method_1021(1.2));
                    // Marks the velocity as changed so the new knockback is sent to clients.
                    livingEntity.field_6037 = true;
                }
                world.method_8396(
                        null,
                        BloodEntity.this.method_24515(),
                        class_3417.field_14876,
                        BloodEntity.this.method_5634(),
                        1.0f,
                        2.0f
                );
                world.method_8396(
                        null,
                        BloodEntity.this.method_24515(),
                        ModSounds.IMPLODE,
                        BloodEntity.this.method_5634(),
                        0.25f,
                        0.78f
                );
                // The projectile removes itself after the blast, so each explode call ends its
                // life.
                BloodEntity.this.method_5768();
            }
        }.runTaskLater(40, TimeUnit.MILLISECONDS);
    }

    public void setTrackedYawRot(float rot) {
        this.field_6011.method_12778(TRACKED_YAW_ROT, rot);
    }

    public float getTrackedYawRot() { return this.field_6011.method_12789(TRACKED_YAW_ROT); }

    public void setTrackedPitchRot(float rot) {
        this.field_6011.method_12778(TRACKED_PITCH_ROT, rot);
    }

    public float getTrackedPitchRot() { return this.field_6011.method_12789(TRACKED_PITCH_ROT); }

    public void setMaxAge(int age) { this.field_6011.method_12778(MAX_AGE, age); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller always plays IDLE at double speed through predicate.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
        // This controller's predicate returns STOP, so it plays nothing until the shoot trigger
        // fires, and then at 1.5 times speed.
        controllers.add(new AnimationController(this, "shoot_controller", 0, animationState -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT)
                .setAnimationSpeed(1.5));
    }

    private PlayState predicate(AnimationState<BloodEntity> animationState) {
        animationState.setControllerSpeed(2.0f);
        animationState.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    public boolean method_5640(double distance) {
        // Always render, regardless of distance
        return true;
    }

    public void playShootAnim() {
        this.triggerAnim("shoot_controller", "shoot");
        // The shooting flag is only ever set to true in this class; isShooting reads it.
        this.field_6011.method_12778(IS_SHOOTING, true);
    }

    public boolean isShooting() {
        return this.field_6011.method_12789(IS_SHOOTING);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache made when the entity was constructed.
        return cache;
    }

}
