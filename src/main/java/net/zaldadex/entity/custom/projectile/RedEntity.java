/*
 * Defines a server-driven energy projectile that either drifts on a stored velocity or sits pinned
 * to a stored point. It explodes in two ways. In the normal burst, effects, sound, block damage
 * and area damage all happen at once. In the maximum-output burst, a timed task stages a sound,
 * screen impact frames and then a larger blast. Movement, mode, damage, radius and homing target
 * live in tracked data fields rather than plain fields, so client and server read the same values.
 * Each tick, age expiry runs first, then pinning or homing steers the motion, then the trail
 * particles are spawned. The explosion paths all start by clearing the active flag or discarding
 * the entity, so a projectile cannot burst twice.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.game.system.ability.technique.innate.limitless.Purple;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.MathUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlueExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.AmbientSparkParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit1LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit2LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMassiveParticleEffect;
import net.zenbeno.Specter.effects.MaxRedParticleEffect;
import net.zenbeno.Specter.effects.MiniSparkParticleEffect;
import net.zenbeno.Specter.effects.Spark1ParticleEffect;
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
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public class RedEntity extends class_1665 implements GeoEntity {
    /**
     * Built once per projectile and reused for the trail particles spawned every tick while the
     * projectile is active.
     */
    private final AmbientSparkParticleEffect redParticle = new AmbientSparkParticleEffect(
            0, 0, 0, 0.25f, false, 0.0f, 6, 0xff0000, 0xff0000, false, RotationalParticle.RenderType.BILLBOARD.ordinal(),
            0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram
    );

    public enum Mode {
        Control,
        MaximumOutput
    }

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Each key below is registered through the tracker builder in method_5693 with a default
     * value, and the getters and setters at the end of the class read and write these keys. State
     * such as radius and velocity therefore only exists in the tracker.
     */
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(RedEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(RedEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(RedEntity.class, class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(RedEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(RedEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> CONTROL = class_2945.method_12791(RedEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> MAXIMUM_OUTPUT = class_2945.method_12791(RedEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(RedEntity.class, class_2943.field_13323);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(RedEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(RedEntity.class, class_2943.field_42237);
    private static final class_2940<Optional<UUID>> HOMING_TARGET = class_2945.method_12791(RedEntity.class, class_2943.field_13313);
    /**
     * A separate java.util.Random instance, used for sound volume and pitch and for the particle
     * choices in summonExplosionVFX.
     */
    private final Random random;
    private class_243 initialOwnerPos = new class_243(0,0,0);

    public RedEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        this.random = new Random();
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // With the default MAX_AGE of 100, the projectile is discarded once field_6012 reaches
        // 100. Because the rest of the tick still runs, one more velocity or particle update can
        // follow in this tick.
        if (field_6012 >= this.getMaxAge()) {
            this.method_5768();
        }

        // A zero persistent velocity means the projectile is held in place. Each tick it is moved
        // back onto the stored POSITION, unless that stored point is exactly (0,0,0), which is
        // treated as no position having been set.
        if (this.getPersistentVelocity().method_1027() == 0) {
            class_243 pos = new class_243(this.getCustomPosition().x(), this.getCustomPosition().y(), this.getCustomPosition().z());
            if (pos.method_1027() != 0) {
                this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
            }
        }

        else {
            class_243 motionDir = this.getPersistentVelocity();

            // Homing only runs on the server, where the UUID can be resolved to an entity. If the
            // lookup returns nothing, the NullPointerException from reading its position is
            // caught, and the projectile keeps flying straight this tick.
            if (this.getHomingTarget().isPresent() && !this.method_37908().field_9236) {
                class_3218 world = (class_3218) this.method_37908();
                class_1297 target = world.method_14190(this.getHomingTarget().get());

                try {
                    // This is a squared distance, so homing only engages within 10 blocks of the
                    // target.
                    if (this.method_19538().method_1025(target.method_19538()) <= 100) {
                        class_243 currentPos = this.method_19538();
                        // The projectile aims at the target's mid-height rather than its feet.
                        class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2, 0);
                        class_243 toTarget = targetPos.method_1020(currentPos).method_1029();

                        // The dot product of the two unit vectors is positive only when the target
                        // lies within 90 degrees of the current heading, so a projectile that has
                        // passed its target is not turned around.
                        boolean isInFront = motionDir.method_1029().method_1026(toTarget) > 0.0;
                        if (isInFront) {
                            double blendFactor = 0.8;
                            // The current velocity is weighted at 0.8 and the unit direction to
                            // the target at 0.2, then the result is rescaled to speed 1.5. For
                            // example, velocity (1.5,0,0) with the target straight up gives
                            // (1.2,0.2,0), which normalizes to (0.986,0.164,0) and scales to about
                            // (1.48,0.25,0). Because the velocity is not normalized first, its
                            // current speed affects how strongly it resists turning.
                            motionDir = motionDir.method_1021(blendFactor)
                                    .method_1019(toTarget.method_1021(1 - blendFactor))
                                    .method_1029()
                                    .method_1021(1.5);
                            this.setPersistentVelocity(motionDir);
                        }

                        double distance = currentPos.method_1022(targetPos);
                        // On arrival the projectile freezes by zeroing its velocity and storing
                        // its position, so later ticks take the pinned branch. Clearing the active
                        // flag inside onMaximumExplodeVFX stops this from triggering again. The
                        // early return also skips the trail particles for this tick.
                        if (distance <= 1.5 && this.getActive()) {
                            this.setPersistentVelocity(class_243.field_1353);
                            this.setCustomPosition(new Vector3f((float) currentPos.field_1352, (float) currentPos.field_1351, (float) currentPos.field_1350));
                            this.method_18799(class_243.field_1353);
                            this.onMaximumExplodeVFX();
                            return;
                        }
                    }
                } catch (NullPointerException ignored) {

                }
            }

            // The stored velocity is reapplied every tick, so the projectile keeps a constant
            // speed and direction regardless of the superclass's own motion changes.
            this.method_18799(motionDir);
        }

        if (!method_37908().field_9236) {
            if (getActive()) {
                ParticleUtils.spawnParticleForAll(
                        (class_3218) method_37908(),
                        method_19538(),
                        new Vector3f(0.1f, 0.1f, 0.1f),
                        redParticle,
                        1.0f,
                        5
                );
            }
        }
    }

    @Override
    protected double method_7490() {
        // The override returns 0 for every call.
        return 0;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // The defaults are: lifetime 100 ticks, scale 1.25, radius 6, no homing target, both mode
        // flags off (so getMode returns null) and damage 0. A caller must call setDamage for the
        // explosions to deal any harm.
        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(CONTROL, false);
        builder.method_56912(MAXIMUM_OUTPUT, false);
        builder.method_56912(ACTIVE, false);
        builder.method_56912(POSITION, new Vector3f(0,0,0));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0,0,0));
        builder.method_56912(RADIUS, 6.0f);
        builder.method_56912(HOMING_TARGET, Optional.empty());
        builder.method_56912(DAMAGE, 0.0f);
    }

    /**
     * Starts the staged large explosion. The position is captured now, and every particle in the
     * sequence spawns there even though the task runs later.
     */
    public void onMaximumExplodeVFX() {
        if (this.method_37908().field_9236) return;

        RedEntity red = this;
        // Clearing the active flag first stops the trail particles and makes method_7488 ignore
        // further hits while the sequence plays out.
        red.setActive(false);
        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        MaxRedParticleEffect maxRedParticleEffect = new MaxRedParticleEffect(
                0, 0, 0, 14f, true, 0.0f, 60, 0xffffff, 0xffffff, true, RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.EXPLOSION_SCALING_BEHAVIOR), this.method_5628(), SpecterClient.specterShaderProgram
        );

        class_1297 owner = this.method_24921();
        // The owner additionally gets the large flash through the player-targeted overload with
        // the force flag set, alongside the general broadcast on the next line.
        if (owner instanceof class_3222 player) {
            world.method_14166(
                    player,
                    maxRedParticleEffect,
                    true,
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    1, 0, 0, 0, 1.0);
        }

        world.method_14199(maxRedParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 1.0);
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                world,
                pos,
                16777215,
                4f,
                60,
                0f, 0f, 0f
        );

        // The task fires every 50 ms. Sound plays at step 0, impact frames at step 10 (about 500
        // ms), and at step 16 (about 800 ms) the damage, blocks, final effects and removal happen
        // together before the task cancels itself.
        new ScheduledTask() {
            int tick = 0;
            int totalTicks = 16;
            // Captured when the task is created. With the default radius 6, the block explosion
            // uses 7.2, while the entity damage below uses a box of half-width 18 read from the
            // radius at the final step.
            double maxRadius = getRadius() * 1.2;

            @Override
            public void run() {
                if (tick == 0) {
                    onMaxExplodeSoundEffect();
                }

                if (tick == 10) {
                    triggerImpactFrames();
                }

                if (tick >= totalTicks) {
                    maxRedExplodeEntitiesEffect(getRadius() * 3);
                    redExplodeBlocksEffect(maxRadius);
                    summonImpactVFX();
                    red.method_5768();
                    cancel();
                    return;
                }

                ++tick;
            }

            // Draws the final ring bursts: two white rings tilted ±45, a wider white ring, and two
            // red rings tilted on two axes. It then adds 200 mini sparks and one large impact
            // particle, all at the captured position.
            private void summonImpactVFX() {
                net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                        world,
                        pos,
                        16777215,
                        2f,
                        10,
                        0f, 0f, 45f
                );

                net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                        world,
                        pos,
                        16777215,
                        2f,
                        10,
                        0f, 0f, -45f
                );

                net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                        world,
                        pos,
                        16777215,
                        4f,
                        40,
                        0f, 0f, 0f
                );

                net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                        world,
                        pos,
                        0xde0000,
                        1.5f,
                        20,
                        0f, 45f, 45f
                );

                net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                        world,
                        pos,
                        0xde0000,
                        1.5f,
                        20,
                        0f, -45f, 45f
                );

                MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(
                        0.0f, 0.0f, 0.0f, 0.25f, false, 0.0f, 6, 0xff032a, 0xff032a, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                        SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram
                );

                world.method_14199(miniSparkParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 200, 0, 0, 0, 1.0);

                ImpactMassiveParticleEffect impactParticleEffect = new ImpactMassiveParticleEffect(
                        0f, 90f, 0f, 14, true, 0.0f, 6, 0xff032a, 0xffffff, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                        SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram
                );
                world.method_14199(
                        impactParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 1.0
                );
            }

            private void triggerImpactFrames() {
                double screenShakeRadius = 100;// Define radius for screen shake effect
                // Selects every server player whose box intersects the projectile's box grown by
                // 100 blocks on each side. The predicate accepts all of them.
                List<class_3222> players = world.method_8390(class_3222.class, red.method_5829().method_1014(screenShakeRadius), player -> true);
                for (class_3222 player : players) {
                    // Send impact frames effect
                    Purple.applyImpactFrames(player);
                    // A second application 400 ms later gives each player two impact frame pulses.
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            Purple.applyImpactFrames(player);
                        }
                    }.runTaskLater(400, TimeUnit.MILLISECONDS);
                }
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Plays the visuals for the normal burst: random impact particles, two red rings tilted ±45
     * and aligned to the projectile's yaw and negated pitch, 200 sparks in two colors, and a flash
     * of 10 followed by a weaker flash of 5 about 20 ms later.
     */
    public void onExplodeVFX() {
        if (this.method_37908().field_9236) return;

        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        summonExplosionVFX(world, this);
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                world,
                pos,
                0xff0a0a,
                2f,
                10,
                this.method_36454(), -this.method_36455(), 45f
        );

        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(
                world,
                pos,
                0xff0a0a,
                2f,
                10,
                this.method_36454(), -this.method_36455(), -45f
        );

        MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(
                0.0f, 0.0f, 0.0f, 0.25f, false, 1.0f, 6, 0xc70039, 0xc70039, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);

        MiniSparkParticleEffect miniSparkParticleEffect2 = new MiniSparkParticleEffect(
                0.0f, 0.0f, 0.0f, 0.5f, false, 1.0f, 6, 0x970300, 0x970300, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);

        world.method_14199(miniSparkParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 100, 0, 0, 0, 1.0);
        world.method_14199(miniSparkParticleEffect2, pos.field_1352, pos.field_1351, pos.field_1350, 100, 0, 0, 0, 1.0);

        Vector3f color = MathUtils.intToColorVector(0xff5555);
        ParticleUtils.spawnFlashEffect(world, pos, color, 10);

        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnFlashEffect(world, pos, color, 5);
            }
        }.runTaskLater(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Plays at the block containing the projectile, with a null player so that every nearby player
     * hears it.
     */
    public void onMaxExplodeSoundEffect() {
        if (this.method_37908().field_9236) return;

        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        world.method_8396(null, class_2338.method_49638(pos), ModSounds.AEC_BOOM_2, class_3419.field_15250, 1.5f, 1f);
    }

    public void onExplodeSoundEffect() {
        if (this.method_37908().field_9236) return;

        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        // Uses this entity's own sound category, with a random volume in [1.5, 2) and a random
        // pitch in [0.8, 1.2).
        world.method_8396(null, class_2338.method_49638(pos), class_3417.field_15152.comp_349(), this.method_5634(), this.random.nextFloat(1.5f, 2f), this.random.nextFloat(0.8f, 1.2f));
    }

    public void redExplodeBlocksEffect(double radius) {
        if (this.method_37908().field_9236) return;

        // The explosion is created with power 4, and the radius argument separately controls how
        // far explode reaches.
        BlueExplosion explosion = new BlueExplosion(this.method_37908(), this, this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350, 4f);
        explosion.explode(radius);
    }

    /**
     * Damages every living entity except the owner inside an axis-aligned cube of half-width
     * radius, so corners reach farther than the radius. Each hit entity's velocity is replaced by
     * the unit direction away from the centre times 4.
     */
    public void redExplodeEntitiesEffect(double radius) {
        if (this.method_37908().field_9236) return;

        class_238 box = new class_238(
                this.method_19538().field_1352 - radius,
                this.method_19538().field_1351 - radius,
                this.method_19538().field_1350 - radius,
                this.method_19538().field_1352 + radius,
                this.method_19538().field_1351 + radius,
                this.method_19538().field_1350 + radius
        );

        List<class_1309> entities = this.method_37908().method_8390(class_1309.class, box, entity -> entity != this.method_24921());
        for (class_1309 livingEntity : entities) {
            livingEntity.method_5643(ModDamageTypes.of(this.method_37908(), ModDamageTypes.RED, this.method_24921()), this.getDamageValue());
            class_243 knockbackDir = livingEntity.method_19538().method_1020(this.method_19538()).method_1029();
            livingEntity.method_18799(knockbackDir.method_1021(4.0));
            // Setting this flag makes the new velocity take effect for the hit entity instead of
            // being overwritten on the next update.
            livingEntity.field_6037 = true;
        }
    }

    /**
     * Behaves the same as redExplodeEntitiesEffect, except that the push direction gets an extra
     * 0.1 upward after normalizing, so victims are lifted slightly and pushed a little harder than
     * 4.
     */
    private void maxRedExplodeEntitiesEffect(double radius) {
        if (this.method_37908().field_9236) return;

        class_238 box = new class_238(
                this.method_19538().field_1352 - radius,
                this.method_19538().field_1351 - radius,
                this.method_19538().field_1350 - radius,
                this.method_19538().field_1352 + radius,
                this.method_19538().field_1351 + radius,
                this.method_19538().field_1350 + radius
        );

        List<class_1309> entities = this.method_37908().method_8390(class_1309.class, box, entity -> entity != this.method_24921());
        for (class_1309 livingEntity : entities) {
            livingEntity.method_5643(ModDamageTypes.of(this.method_37908(), ModDamageTypes.RED, this.method_24921()), this.getDamageValue());
            class_243 knockbackDir = livingEntity.method_19538().method_1020(this.method_19538()).method_1029();
            knockbackDir = knockbackDir.method_1031(0, 0.1, 0);
            livingEntity.method_18799(knockbackDir.method_1021(4.0));
            livingEntity.field_6037 = true;
        }
    }

    /**
     * A coin flip chooses between the two impact particle types, each with a random size in [2,
     * 2.5) and a random value in [4, 8) for the seventh argument. Four sparks with a random roll
     * in [-45, 45) spawn alongside, spread 0.25 around the entity.
     */
    private void summonExplosionVFX(class_3218 world, RedEntity entity) {
        Spark1ParticleEffect spark1ParticleEffect = new Spark1ParticleEffect(
                0f, 0f, random.nextFloat(-45, 45), random.nextFloat(2, 2.5f), false, 0f, 6, 0xd60000, 0xd60000, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        class_2394 effect;
        if (random.nextBoolean()) {
            effect = new ImpactHit1LargeParticleEffect(
                    0f, 0f, 0f, random.nextFloat(2, 2.5f), true, 0f, new Random().nextInt(4, 8), 0xc70039, 0xc70039, false,
                    RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
            );
        }

        else {
            effect = new ImpactHit2LargeParticleEffect(
                    0f, 0f, 0f, random.nextFloat(2, 2.5f), true, 0f, new Random().nextInt(4, 8), 0xfa0808, 0xfa0808, false,
                    RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
            );
        }

        world.method_14199(spark1ParticleEffect, entity.method_19538().field_1352, entity.method_19538().field_1351, entity.method_19538().field_1350, 4, 0.25, 0.25, 0.25, 1.0);
        world.method_14199(effect, entity.method_19538().field_1352, entity.method_19538().field_1351, entity.method_19538().field_1350, 1, 0.25, 0.25, 0.25, 1.0);
    }

    /**
     * Runs the same normal burst as a collision, but skips the active and mode checks, so it works
     * on an inactive or maximum-output projectile too.
     */
    public void forceExplode() {
        this.onExplodeVFX();
        this.onExplodeSoundEffect();
        this.redExplodeBlocksEffect(this.getRadius());
        this.redExplodeEntitiesEffect(this.getRadius());
        this.method_5768();
    }

    /**
     * The empty body means that touching a player triggers nothing here.
     */
    public void method_5694(class_1657 player) { }

    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // Always answers false for any player.
        return false;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Hits are ignored until the projectile is activated, and again after the maximum sequence
        // has cleared the flag.
        if(!this.getActive()) return;

        class_1299<?> entityType = this.method_5864();
        if(entityType == ModEntities.MAX_BLUE_ENTITY) return;

        // Only block and entity hits detonate; any other hit type is ignored. In maximum-output
        // mode the staged sequence handles removal, so the normal burst is skipped.
        if (hitResult.method_17783() == class_239.class_240.field_1332 || hitResult.method_17783() == class_239.class_240.field_1331) {
            if (this.getMode() == Mode.MaximumOutput) {
                this.onMaximumExplodeVFX();
                return;
            }

            this.onExplodeVFX();
            this.onExplodeSoundEffect();
            this.redExplodeBlocksEffect(this.getRadius());
            this.redExplodeEntitiesEffect(this.getRadius());
            this.method_5768();
        }
    }

    @Override
    public void method_7432(@Nullable class_1297 entity) {
        super.method_7432(entity);
        if(entity == null) return;
        initialOwnerPos = entity.method_19538();
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) { }

    public class_243 getPersistentVelocity() {
        // Stored as a float vector, so values set through the double-based setter lose precision
        // on the way back.
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    public void setPersistentVelocity(class_243 velocity) {
        this.field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float) velocity.field_1352, (float) velocity.field_1351, (float) velocity.field_1350));
    }


    public boolean getActive() {
        return this.field_6011.method_12789(ACTIVE);
    }

    public void setActive(boolean active) {
        this.field_6011.method_12778(ACTIVE, active);
    }

    public Vector3f getCustomScale() {return this.field_6011.method_12789(SCALE);}

    public Vector3f getCustomPosition() {return this.field_6011.method_12789(POSITION);}

    public boolean getControl() {return this.field_6011.method_12789(CONTROL);}

    public int getMaxAge() {return this.field_6011.method_12789(MAX_AGE);}

    public void setCustomScale(Vector3f scale) {this.field_6011.method_12778(SCALE, scale);}

    public void setCustomPosition(Vector3f position) {this.field_6011.method_12778(POSITION, position);}

    public void setRadius(float radius) {this.field_6011.method_12778(RADIUS, radius);}

    public double getRadius() {return this.field_6011.method_12789(RADIUS);}

    public void setDuration(int duration) {this.field_6011.method_12778(DURATION, duration);}

    public int getDuration() {return this.field_6011.method_12789(DURATION);}

    public void setHomingTarget(UUID target) {this.field_6011.method_12778(HOMING_TARGET, Optional.of(target));}

    public Optional<UUID> getHomingTarget() {return this.field_6011.method_12789(HOMING_TARGET);}

    public void setDamage(float damage) {this.field_6011.method_12778(DAMAGE, damage);}

    public float getDamageValue() {return this.field_6011.method_12789(DAMAGE);}

    /**
     * CONTROL is checked first. Returns null when neither flag is set, which is the default state.
     */
    public Mode getMode() {
        if (this.field_6011.method_12789(CONTROL)) {
            return Mode.Control;
        }

        if (this.field_6011.method_12789(MAXIMUM_OUTPUT)) {
            return Mode.MaximumOutput;
        }

        return null;
    }

    /**
     * Keeps the two flags mutually exclusive, so getMode reflects the last mode set.
     */
    public void setMode(Mode mode) {
        switch (mode) {
            case Control -> {
                this.field_6011.method_12778(CONTROL, true);
                this.field_6011.method_12778(MAXIMUM_OUTPUT, false);
            }
            case MaximumOutput -> {
                this.field_6011.method_12778(CONTROL, false);
                this.field_6011.method_12778(MAXIMUM_OUTPUT, true);
            }
        }
    }

    @Override
    protected class_238 method_33332() {
        // Shifts the default box down by 0.5 on both y bounds, keeping its height the same while
        // moving it below the entity's position.
        class_238 defaultBox = super.method_33332();
        return new class_238(defaultBox.field_1323, defaultBox.field_1322 - 0.5, defaultBox.field_1321, defaultBox.field_1320, defaultBox.field_1325 - 0.5, defaultBox.field_1324);
    }

    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with no transition time, whose predicate always continues the current
        // animation.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<RedEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
