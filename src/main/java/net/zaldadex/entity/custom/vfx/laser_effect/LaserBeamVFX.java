/*
 * An orange laser-beam effect entity. On every tick it traces three rotating dust rings around its
 * position. On the tick its age equals a synced delay, it fires a one-time impact: a spark effect,
 * a block-only explosion, particle bursts, a sound and the triggered summon animation. The two
 * synced integers, delay and particle count, get their defaults when the tracker is built and are
 * read each tick. The ring angle persists across ticks, so the rings keep turning. init sets the
 * model, the animation file, a single texture and a lifetime derived from the delay.
 */
package net.zaldadex.entity.custom.vfx.laser_effect;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_8113;

import org.joml.Vector3f;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class LaserBeamVFX extends VFXEntity {
    /**
     * Synced tick at which the impact fires. The tick method compares it with the entity's age, so
     * it must be set before that age is reached or the impact never happens.
     */
    private static final class_2940<Integer> ANIM_DELAY = class_2945.method_12791(LaserBeamVFX.class, class_2943.field_13327);
    /**
     * Synced so that clients run the same number of ring iterations as the server; every five
     * units add one ring step per tick.
     */
    private static final class_2940<Integer> PARTICLE_COUNT = class_2945.method_12791(LaserBeamVFX.class, class_2943.field_13327);

    /**
     * Ring angle in radians, kept across ticks and advanced on both sides, so the particles sweep
     * around instead of restarting each tick.
     */
    private double t = 0.0;
    private final double totalTicks = 5;
    /**
     * Dust color given as RGB bytes 247, 118, 34 scaled to the range 0 to 1, at particle scale 1;
     * each ring particle picks one of the two colors at random.
     */
    private final class_2390 white = new class_2390(new Vector3f(247f / 255f, 118f / 255f, 34f / 255f), 1f);
    /**
     * Bytes 254, 174, 52 give the same color as the 0xFEAE34 passed to the spark.
     */
    private final class_2390 white2 = new class_2390(new Vector3f(254f / 255, 174f / 255, 52f / 255), 1f);

    public LaserBeamVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Both defaults are 20: the impact comes at age 20, and there are four ring steps per
        // tick.
        builder.method_56912(ANIM_DELAY, 20);
        builder.method_56912(PARTICLE_COUNT, 20);
    }

    protected void init() {
        this.setModelType(MODEL_TYPE.LASER_BEAM);
        this.setAnimationResource("animations/vfx_laser_beam.animation.json");
        // Lifetime is 40 ticks past the delay read at this moment, so a later setAnimDelay call
        // does not change it; the default delay of 20 gives 60.
        setTicks(40 + getAnimDelay());

        int totalFrames = 1;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            this.frames[i] = class_2960.method_60655("projectjjk", "textures/entity/vfx/laserbeam/vfx_laser_beam.png");
        }
        setNumberOfRepetition(100);
    }

    @Override
    protected void method_49776(boolean isDead, float lifePercentage) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // Looping idle animation that runs for the entity's whole life.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.setAnimation(RawAnimation.begin().then("animation.vfx_laser_beam.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }));

        // Returns STOP until the summon animation is triggered, so it plays once per
        // playSummonAnimation call.
        controllers.add(new AnimationController<>(this, "summonController", 0, state -> PlayState.STOP)
                .triggerableAnim("summon", RawAnimation.begin().then("animation.vfx_laser_beam.summon", Animation.LoopType.PLAY_ONCE))
        );


    }

    @Override
    public void method_5773() {
        super.method_5773();

            double y = 0;

            // Dust rings: radius 1 at the top, radius 2 at two lower heights
            for (int i = 0; i < this.getParticleCount() / 5.0; i++) {
                double radius = 1;
                double x = Math.sin(t) * radius;
                double z = Math.cos(t) * radius;
                class_243 pos = this.method_19538().method_1031(x, y, z);
                // Only the server spawns particles, and there the world can be cast to the server
                // world; the angle update below still runs on clients.
                if (!this.method_37908().field_9236) {
                    ParticleUtils.spawnParticleForAll((class_3218) method_37908(), pos.method_1031(0, 10.25, 0), new Vector3f(0, 0, 0), this.field_5974.method_43056() ? white : white2, 0.0F, 1);

                    // The radius 2 position is reused for both lower rings, so those two stay
                    // vertically aligned.
                    radius = 2;
                    x = Math.sin(t) * radius;
                    z = Math.cos(t) * radius;
                    pos = this.method_19538().method_1031(x, y, z);
                    ParticleUtils.spawnParticleForAll((class_3218) method_37908(), pos.method_1031(0, 2.5, 0), new Vector3f(0, 0, 0), this.field_5974.method_43056() ? white : white2, 0.0F, 1);
                    ParticleUtils.spawnParticleForAll((class_3218) method_37908(), pos.method_1031(0, 8.5, 0), new Vector3f(0, 0, 0), this.field_5974.method_43056() ? white : white2, 0.0F, 1);
                }
                t += Math.PI / 20;
            }

        // Age matches the delay on exactly one tick, so the impact block runs once.
        if (this.getAnimDelay() == this.field_6012) {
            var spark = new SparkVFX(ModEntities.SPARK_VFX, method_37908());
            spark.method_23327(this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350);
            spark.setVFXScale(new class_243(2,2.5,2));
            spark.setVFXColor(0xFEAE34);
            spark.setNumberOfRepetition(100);
            // If the lifetime is still the one set in init, this is 40 + delay - delay - 20, so
            // the spark lasts 20 ticks whatever the delay.
            spark.setTicks(this.getTicks() - this.getAnimDelay() - 20);
            this.method_37908().method_8649(spark);

            // Explosion centred on the beam's position, with this entity passed as its source.
            BlockOnlyExplosion explosion = new BlockOnlyExplosion(
                    this.method_37908(),
                    this,
                    this.method_19538().field_1352,
                    this.method_19538().field_1351,
                    this.method_19538().field_1350,
                    5.0F
            );
            explosion.explode(2, 2f);

            if (!this.method_37908().field_9236) {
                // Three bursts at the centre with counts 1, 10 and 5; only the last gets a nonzero
                // vector (1, 0.2, 1).
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), this.method_19538(), new Vector3f(0, 0, 0), class_2398.field_17909, 1.0F, 1);
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), this.method_19538(), new Vector3f(0, 0, 0), class_2398.field_17430, 2.0F, 10);
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), this.method_19538(), new Vector3f(1.0f, 0.2f, 1.0f), class_2398.field_11236, 1.0F, 5);
            }
            // A null player argument means no player is left out, so every nearby player hears the
            // sound.
            this.method_37908().method_8396(
                    null,
                    class_2338.method_49638(this.method_19538()),
                    class_3417.field_15152.comp_349(),
                    this.method_5634(),
                    2.0F,
                    1.0F
            );
            // Starts the one-shot summon animation on the second controller at the moment of
            // impact.
            this.playSummonAnimation();
        }
    }

    public void playSummonAnimation() {
        triggerAnim("summonController", "summon");
    }

    public void setParticleCount(int count) {
        this.field_6011.method_12778(PARTICLE_COUNT, count);
    }
    public int getParticleCount() {
        return this.field_6011.method_12789(PARTICLE_COUNT);
    }
    public void setAnimDelay(int time) {
        this.field_6011.method_12778(ANIM_DELAY, time);
    }
    public int getAnimDelay() {
        return this.field_6011.method_12789(ANIM_DELAY);
    }
}
