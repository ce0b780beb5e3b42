/*
 * Drives a blood projectile through three phases: hovering with a sine bob, aiming at a target,
 * and homing in once it becomes active, after which an entity hit sets off a delayed area blast.
 * Its settings live in the entity's synced data tracker. The tick method reads them each tick, and
 * the collision handler and explode act on them. Callers are expected to set the target, custom
 * position or velocity, damage and radius after construction, before the phases need them. The
 * shoot and idle animations run through GeckoLib controllers, independent of the movement logic.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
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
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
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

@SuppressWarnings({"deprecation", "DataFlowIssue"})
public class HomingBloodEntity extends class_1665 implements GeoEntity {
    private final RawAnimation IDLE = RawAnimation.begin().then("animation.blood.idle", Animation.LoopType.LOOP);
    private final RawAnimation SHOOT = RawAnimation.begin().then("animation.blood.shoot", Animation.LoopType.HOLD_ON_LAST_FRAME);
    // Block-crack particle built from a fixed item's block. It is spawned as a second, sparser
    // trail beside the red dust every server tick.
    public final class_2388 redBlockParticle = new class_2388(class_2398.field_11217, class_2248.method_9503(class_1802.field_8793).method_9564());
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    // Each key below is registered against this class, so its value is synced to clients and
    // defaulted in the data tracker initialiser.
    private static final class_2940<Boolean> IS_SHOOTING = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Optional<UUID>> TARGET = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13313);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13323);


    public HomingBloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The entity is discarded at max age (default 100 ticks), but the rest of this tick still
        // runs.
        if (field_6012 >= getMaxAge()) {
            method_5768();
        }

        double amplitude = 0.2;  // Maximum height displacement
        double frequency = 0.8;  // Speed of the sine wave
        // Bob offset: 0.2 × sin(age × 0.8). At age 0 it is 0, at age 2 about 0.2, and at age 4
        // about 0.2 × sin(3.2) ≈ -0.012.
        double verticalOffset = amplitude * Math.sin(field_6012 * frequency);

        // Both bounds are fresh random draws each tick: the lower lies in [2, 10) and the upper in
        // [8, 23). For example, at age 9 aiming happens only if the first draw is ≤ 9 and the
        // second is > 9. From age 23 the first test always fails and the else branch always
        // succeeds, so the projectile is active by then if it is still alive.
        if (field_6012 >= (Math.random() * 8.0 + 2.0) && field_6012 < (Math.random() * 15.0 + 8.0)) {
            if (!method_37908().field_9236) {
                class_3218 serverWorld = (class_3218) method_37908();
                if (getTarget().isPresent()) {
                    class_1297 target = serverWorld.method_14190(getTarget().get());

                    if (target != null) {
                        // Points at the target's mid-height from the current position at 0.2
                        // blocks per tick. It only runs server-side, and the aim is refreshed on
                        // every tick that lands in the window.
                        this.setPersistentVelocity(target.method_19538().method_1031(0.0, target.method_17682() / 2.0F, 0.0).method_1020(this.method_19538()).method_1029().method_1021(0.2));
                    }
                }
            }
        } else if (field_6012 >= (Math.random() * 15.0 + 8.0)) {
            // ACTIVE is only ever set true here and is never cleared, so the projectile stays
            // armed for collisions from then on.
            setActive(true);
        }

        // With no persistent velocity the projectile hovers at its custom position plus the bob.
        // If that position is still the default zero vector, the entity is left where it is.
        if (this.getPersistentVelocity().method_1027() == 0.0) {
            class_243 pos = new class_243(this.getCustomPosition().x(), this.getCustomPosition().y(), this.getCustomPosition().z());

            if (pos.method_1027() != 0.0) {
                this.method_23327(pos.field_1352, pos.field_1351 + verticalOffset, pos.field_1350);
            }
        } else {
            class_243 motionDir = this.getPersistentVelocity();
            // Homing happens only on the server, only with a target, and only after activation.
            // Before that, motion follows whatever velocity the aiming phase stored.
            if (getTarget().isPresent() && !this.method_37908().field_9236 && getActive()) {
                class_3218 serverWorld = (class_3218) this.method_37908();
                class_1297 target = serverWorld.method_14190(this.getTarget().get());

                // A squared distance of 100 means homing only engages within 10 blocks of the
                // target.
                if (target != null && this.method_19538().method_1025(target.method_19538()) <= 100.0) {
                    class_243 currentPos = this.method_19538();
                    class_243 targetPos = target.method_19538().method_1031(0.0, target.method_17682() / 2.0F, 0.0);
                    class_243 b = targetPos.method_1020(currentPos);
                    // A positive dot product means the target lies ahead of the current direction
                    // of travel. Once the projectile has passed its target it keeps flying
                    // straight instead of turning back.
                    boolean isInFront = motionDir.method_1029().method_1026(b) > 0.0;

                    if (isInFront) {
                        // On re-aim, speed rises from the aiming speed of 0.2 to 0.75 blocks per
                        // tick, and the new direction is stored so the next tick's front check
                        // uses it.
                        motionDir = b.method_1029().method_1021(0.75);
                        this.setPersistentVelocity(motionDir);
                    }
                }
            }

            // Velocity is set for syncing, and the position is also advanced by hand by the same
            // vector. The bob offset is added to Y on every tick on top of that move.
            this.method_18799(motionDir);
            this.method_23327(this.method_19538().field_1352 + motionDir.field_1352, (this.method_19538().field_1351 + motionDir.field_1351) + verticalOffset, this.method_19538().field_1350 + motionDir.field_1350);
        }

        // Dust particle built from the RGB colour 0xBE0201 at size 0.8.
        class_2390 particle = new class_2390(MathUtils.intToColorVector(0xBE0201), 0.8F);

        if (!this.method_37908().field_9236) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(0.0f, 0.0f, 0.0f), particle, 1.0F, 10);
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(),new Vector3f(0.0f, 0.0f, 0.0f), redBlockParticle, 0.5F, 1);
        }
    }



    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // Players can never pick this projectile back up.
        return false;
    }


    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults: a 100-tick lifetime, scale 1.25, blast radius 5, zero damage, no target,
        // inactive, and zero position and velocity, which means hover in place.
        super.method_5693(builder);

        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(POSITION, new Vector3f(0.0f, 0.0f, 0.0f));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0.0f, 0.0f, 0.0f));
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
        // Collisions are ignored entirely until activation, so hits during the hover and aim
        // phases do nothing.
        if (!getActive()) return;

        if (method_37908().field_9236) return;

        // Only entity hits trigger the blast; block hits are dropped. Damage is recomputed from
        // the owning server player and the "wing_king" ability. If either is missing, the stored
        // DAMAGE value is used instead, and that defaults to 0.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            Ability wingking = AbilityRegistry.getAbilityByIdentifier("wing_king");
            if (this.method_24921() instanceof class_3222 p && wingking != null)
                setDamage(BloodControl.getBloodDamage(p, wingking.getHPDamage(p)));

            explode((class_3218) method_37908());
        }
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {}

    public void setDamage(float damage) {
        this.field_6011.method_12778(DAMAGE, damage);
    }

    public void setActive(boolean active) {
        this.field_6011.method_12778(ACTIVE, active);
    }

    public boolean getActive() {
        return this.field_6011.method_12789(ACTIVE);
    }

    public float getDamageVal() {
        return this.field_6011.method_12789(DAMAGE);
    }


    // The tracker stores floats, so a velocity set as doubles comes back at float precision.
    public class_243 getPersistentVelocity() {
        // Get the float values from the Vector3f
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);

        // Convert Vector3f to a double-precision vector
        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    public void setPersistentVelocity(class_243 velocity) {
        // Convert the double-precision vector to a Vector3f with float values
        this.field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float) velocity.field_1352, (float) velocity.field_1351, (float) velocity.field_1350));
    }


    public Vector3f getCustomScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public Vector3f getCustomPosition() {
        return this.field_6011.method_12789(POSITION);
    }

    public int getMaxAge() {
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setCustomScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public void setCustomPosition(Vector3f position) {
        this.field_6011.method_12778(POSITION, position);
    }

    public void setRadius(float radius) {
        this.field_6011.method_12778(RADIUS, radius);
    }

    public double getRadius() {
        return this.field_6011.method_12789(RADIUS);
    }

    public void setDuration(int duration) {
        this.field_6011.method_12778(DURATION, duration);
    }

    public int getDuration() {
        return this.field_6011.method_12789(DURATION);
    }

    // Only the UUID is stored. The tick method resolves it through the server world each time, and
    // a missing entity simply skips aiming and homing.
    public void setTarget(class_1297 target) {
        this.field_6011.method_12778(TARGET, Optional.of(target.method_5667()));
    }

    public Optional<UUID> getTarget() {
        return this.field_6011.method_12789(TARGET);
    }

    public class_241 getRot() {
        return new class_241(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    // The tracked values are written first and then applied to the entity's own rotation, so both
    // agree.
    public void setRot(float yaw, float pitch) {
        this.setTrackedPitchRot(pitch);
        this.setTrackedYawRot(yaw);
        this.method_5710(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    public void explode(class_3218 world) {
        // The spiral effect plays at once. Damage, flash, sound and removal follow in a task
        // scheduled 40 ms later.
        ParticleUtils.spawnBloodSpiralVFX(world, this.method_19538(), 0, 0, 0xFFFFFF, new class_243(4.0, 0.5, 4.0));

        new ScheduledTask() {
            @Override
            public void run() {
                // The area is a cube, not a sphere, grown by the radius on every side of the
                // current position. Radius 5 covers a 10×10×10 box. The owner is excluded.
                List<class_1309> nearbyEntities = world.method_8390(class_1309.class,
                        new class_238(HomingBloodEntity.this.method_19538(), HomingBloodEntity.this.method_19538()).method_1014(HomingBloodEntity.this.getRadius()),
                        entity -> entity != HomingBloodEntity.this.method_24921());

                ParticleUtils.spawnBloodFlashVFX(world, HomingBloodEntity.this.method_19538(), 0f, 30f, 0xFFFFFF, new class_243(5.0, 1.0, 5.0));
                ParticleUtils.spawnBloodFlashVFX(world, HomingBloodEntity.this.method_19538(), 0f, -30f, 0xFFFFFF, new class_243(5.0, 1.0, 5.0));

                for (class_1309 entity : nearbyEntities) {
                    // The damage uses the custom damage type with the owner as source, at the
                    // stored DAMAGE amount.
                    entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.WING_KING, HomingBloodEntity.this.method_24921()), HomingBloodEntity.this.getDamageVal());

                    // Status effect for 60 ticks at amplifier 1: not ambient, no particles, icon
                    // shown.
                    entity.method_6092(new class_1293(class_1294.field_5899, 60, 1, false, false, true));

                    // Knockback pushes each entity directly away from the blast centre at 1.2
                    // blocks per tick. The flag set next marks its velocity as changed so the push
                    // reaches the client.
                    class_243 direction = entity.method_19538().method_1020(HomingBloodEntity.this.method_19538()).method_1029();
                    entity.method_18799(direction.method_1021(1.2));
                    entity.field_6037 = true;
                }

                world.method_8396(null, HomingBloodEntity.this.method_24515(), class_3417.field_14876, HomingBloodEntity.this.method_5634(), 1.0F, 2.0F);

                // The projectile removes itself only after the blast has been applied.
                HomingBloodEntity.this.method_5768();
            }
        }.runTaskLater(40L, TimeUnit.MILLISECONDS);
    }

    public void setTrackedYawRot(float yaw) {
        this.field_6011.method_12778(TRACKED_YAW_ROT, yaw);
    }

    public float getTrackedYawRot() {
        return this.field_6011.method_12789(TRACKED_YAW_ROT);
    }

    public void setTrackedPitchRot(float pitch) {
        this.field_6011.method_12778(TRACKED_PITCH_ROT, pitch);
    }

    public float getTrackedPitchRot() {
        return this.field_6011.method_12789(TRACKED_PITCH_ROT);
    }

    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Two controllers: the idle loop always plays through the predicate, while the second does
        // nothing until the shoot animation is triggered by name.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "shoot_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT).setAnimationSpeed(1.5));
    }

    private PlayState predicate(AnimationState<HomingBloodEntity> animationState) {
        // The idle animation runs at double speed.
        animationState.setControllerSpeed(2.0f);
        animationState.getController().setAnimation(IDLE);

        return PlayState.CONTINUE;
    }

    @Override
    public boolean method_5640(double distance) {
        // Rendering is never culled by distance.
        return true;
    }

    public void playShootAnim() {
        this.triggerAnim("shoot_controller", "shoot");
        // IS_SHOOTING is set alongside the animation trigger and is never reset here.
        this.field_6011.method_12778(IS_SHOOTING, true);
    }

    public boolean isShooting() {
        return this.field_6011.method_12789(IS_SHOOTING);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
