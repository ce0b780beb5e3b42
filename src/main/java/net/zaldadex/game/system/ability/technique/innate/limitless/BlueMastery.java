/*
 * Implements a held ability whose release picks one of four modes by hold threshold; three of them
 * spawn a BlueEntity and surround it with particles and sounds, while none does nothing.
 * addHoldFunctions registers the modes. onHold starts a repeating task for the player and spawns
 * charge particles. onRelease cancels that task through the shared onHoldTasks map, so it only
 * finds a task if onHold ran earlier for the same player. defaultBlue explodes its entity at once,
 * projectile launches it with a persistent velocity, and maximumOutput keeps a larger entity in
 * front of the player with a 50 ms task until maximumOutputDuration runs pass. The static
 * blueShotVFX and blueVFX helpers hold the shared particle bursts.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.BlockDebrisParticleEffect;
import net.zenbeno.Specter.effects.Glow1ParticleEffect;
import net.zenbeno.Specter.effects.Glow5ParticleEffect;
import net.zenbeno.Specter.effects.Glow6ParticleEffect;
import net.zenbeno.Specter.effects.Glow8ParticleEffect;
import net.zenbeno.Specter.effects.ImpactGiantParticleEffect;
import net.zenbeno.Specter.effects.ImpactHitSparkLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.Trail1ParticleEffect;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class BlueMastery extends Ability {
    /**
     * Number of debris particles maxBlueInit spawns around a maximum-output entity, so each such
     * cast sends ten with this value.
     */
    private int visualBlockCount = 10;

    /**
     * Holds the repeating charge task that onHold starts for each player, so onRelease can look it
     * up by player, cancel it and drop the entry.
     */
    private Map<class_1309, ScheduledTask> onHoldTasks = new HashMap<>();
    /**
     * Shared source for the debris sizes in maxBlueInit and the random final argument of the last
     * call in playReleaseSound; created in the constructor.
     */
    private Random random;
    /**
     * addHoldFunctions registers these four thresholds in ascending order, 0, 500, 1500 and 2500,
     * and pairs them in turn with none, defaultBlue, projectile and maximumOutput.
     */
    private final int noneInterval = 0;
    private final int defaultBlueInterval = 500;
    private final int projectileInterval = 1500;
    private final int maximumOutputInterval = 2500;
    /**
     * Stored in ticks because the constructor multiplies the seconds argument by 20. maximumOutput
     * uses it both as the damage divisor and as the number of runs of its 50 ms task.
     */
    private final int maximumOutputDuration;
    /**
     * Distance along the player's direction vector at which maximumOutput keeps its entity; it is
     * applied again on every task run.
     */
    private final double maximumOutputDistance;

    public BlueMastery(String id, float damage, float cooldown, float cost, int maximumOutputDuration, double maximumOutputDistance, Ability.AbilityType type, class_2960 imageId) {
        super(id, imageId, damage, cooldown, cost, type);
        // seconds to ticks
        this.maximumOutputDuration = maximumOutputDuration * 20;
        this.maximumOutputDistance = maximumOutputDistance;
        random = new Random();
        // The cooldown is truncated to int for both dependents, so a cooldown of 12.7 is
        // registered as 12 for purple and for purple_spark.
        addDependentAbility("purple", (int) getCooldown());
        addDependentAbility("purple_spark", (int) getCooldown());
    }

    @Override
    public void addHoldFunctions() {
        // Labels are added in the same order as the four function pairs below, so
        // holdFunctionNames and holdFunctions line up by index. Only the none label gets a
        // different method_54663 argument.
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.common.hold_function.none").method_54663(0xE43B44));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.blue_mastery.hold_function.default").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.blue_mastery.hold_function.projectile").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.blue_mastery.hold_function.maximum_output").method_54663(0x0D52FF));
        holdFunctions.add(new Ability.ThresholdFunctionPair(new Ability.IntervalThreshold(noneInterval), this::none));
        holdFunctions.add(new Ability.ThresholdFunctionPair(new Ability.IntervalThreshold(defaultBlueInterval), this::defaultBlue));
        holdFunctions.add(new Ability.ThresholdFunctionPair(new Ability.IntervalThreshold(projectileInterval), this::projectile));
        holdFunctions.add(new Ability.ThresholdFunctionPair(new Ability.IntervalThreshold(maximumOutputInterval), this::maximumOutput));

        super.addHoldFunctions();
    }

    /**
     * Lowest-threshold choice. It does nothing and returns false where every other mode returns
     * true; the Long half is 0 in all four modes.
     */
    public class_3545<Boolean, Long> none(class_3222 player) {
        return new class_3545<>(false, 0l);
    }

    /**
     * Launches a moving BlueEntity. It spawns at playerEyePos, which is one direction vector ahead
     * of the eye, with zero custom scale. It then gets a persistent velocity of dir scaled by 2.5,
     * plus the shot and follow particles.
     */
    public class_3545<Boolean, Long> projectile(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());
        class_243 dir = player.method_5720();
        float velocityScale = 2.5F;

        // SOUND LOGIC
        playReleaseSound(player, player.method_24515(), world);

        // SCREEN EFFECTS
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());

        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0, 0, 0));
        blue.setActive(true);
        blue.method_36456(player.method_36454());
        blue.method_36457(player.method_36455());
        // Splits the total from getHPDamage across the entity's duration. For example, 60 damage
        // over a duration of 120 gives 0.5 per unit.
        blue.setDamage(getHPDamage(player) / blue.getDuration());

        // The entity is added through world.method_8649 before its velocity is set and before
        // blueVFX builds particles from its method_5628 value.
        world.method_8649(blue);

        // With velocityScale 2.5, a direction vector of (0, 0, 1) gives a persistent velocity of
        // (0, 0, 2.5).
        blue.setPersistentVelocity(player.method_5720().method_1021(velocityScale));

        // The position passed here is already one direction vector ahead of the eye. blueShotVFX
        // adds its own offsets to that point, so its -0.25 offset lands 0.75 along dir from the
        // eye.
        blueShotVFX(player, dir, playerEyePos, world);

        blueVFX(blue, world);

        return new class_3545<>(true, 0l);
    }

    /**
     * Instant mode. It spawns a BlueEntity at 0.5 custom scale one direction vector ahead of the
     * eye and explodes it straight away, with no velocity and no follow particles.
     */
    public class_3545<Boolean, Long> defaultBlue(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        // SOUND LOGIC
        playReleaseSound(player, player.method_24515(), world);

        // SCREEN EFFECTS
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());

        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5F, 0.5F, 0.5F));
        blue.setActive(true);
        blue.method_36456(player.method_36454());
        blue.method_36457(player.method_36455());
        blue.setDamage(getHPDamage(player) / blue.getDuration());

        world.method_8649(blue);
        // forceExplode runs only after method_8649 has added the entity, and the per-duration
        // damage is already set by then.
        blue.forceExplode();

        return new class_3545<>(true, 0l);
    }

    /**
     * Sustained mode. It spawns a MAX_BLUE_ENTITY in CONTROL mode and moves it with a repeating
     * task until maximumOutputDuration runs have passed.
     */
    public class_3545<Boolean, Long> maximumOutput(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        // SOUND LOGIC
        playReleaseSound(player, player.method_24515(), world);

        // SCREEN EFFECTS
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        BlueEntity blue = new BlueEntity(ModEntities.MAX_BLUE_ENTITY, player.method_51469());

        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0, 0, 0));
        blue.setActive(true);
        blue.setMode(BlueEntity.MODE.CONTROL);
        // Damage is spread over the stored tick count rather than blue.getDuration(). For example,
        // 100 damage with a 5 second setting (100 ticks) gives 1 per tick.
        blue.setDamage(getHPDamage(player) / maximumOutputDuration);

        world.method_8649(blue);

        // The debris particles go out before the glow layers, and both start from the entity's
        // spawn position.
        maxBlueInit(blue, world);

        // This position is read once, after spawning. All four effects below start there and carry
        // FOLLOW_ENTITY_BEHAVIOR together with blue.method_5628().
        class_243 mainParticlePos = blue.method_19538();

        // The four effects share the 999999999 argument. They differ in type, in the float 3.0 or
        // 2.0, and in their int pair; the two Glow1 layers pass 0x5555FF and 961791.
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                0, 0, 0,
                3.0f,
                true,
                0f,
                999999999,
                0x55FFFF,
                0x55FFFF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                0, 0, 0,
                3.0f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );
        Glow1ParticleEffect ambienceEffect2 = new Glow1ParticleEffect(
                0, 0, 0,
                2.0f,
                true,
                0f,
                999999999,
                961791,
                961791,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );

        ImpactGiantParticleEffect impactEffect = new ImpactGiantParticleEffect(
                0, 0, 0,
                3.0f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );

        // Spawned in the order impact, ambienceEffect2, ambienceEffect, main. Only the impact call
        // passes 0.2 as its last argument; the others pass 1.
        world.method_14199(impactEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 0.2f);
        world.method_14199(ambienceEffect2, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);

        // Every 50 ms the task reads the player's eye position and direction again, so the entity
        // tracks them. t counts runs, so a 100 tick duration lasts about 100 × 50 ms = 5 seconds,
        // which matches the 20 per second used to convert seconds to ticks.
        new ScheduledTask() {
            int t = 0;
            @Override
            public void run() {
                // Once t reaches the tick count, the entity gets method_5768 and the task cancels
                // itself. Because t starts at 0, this happens on run maximumOutputDuration + 1.
                if (t >= maximumOutputDuration) {
                    blue.method_5768();
                    cancel();
                }

                class_243 playerEyePos = player.method_33571();
                // Example: with maximumOutputDistance 8, a direction of (1, 0, 0) and an eye at
                // (0, 64, 0), the entity is placed at (8, 64, 0).
                Vector3f newPos = playerEyePos.method_1019(player.method_5720().method_1021(maximumOutputDistance)).method_46409();
                blue.setCustomPosition(newPos);

                t++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0l);
    }

    /**
     * Spawns visualBlockCount debris particles at the entity's position. Each gets a random float
     * in [0.2, 0.8) and an int from getRandomColorInRange, and all carry
     * BLACK_HOLE_ABSORB_BEHAVIOR and blue.method_5628().
     */
    private void maxBlueInit(BlueEntity blue, class_3218 world) {
        class_243 pivotPoint = blue.method_19538();

        // Runs ten times with the default field value; a count of zero or less spawns nothing.
        for (int i = 0; i < visualBlockCount; i++) {
            BlockDebrisParticleEffect mainParticleEffect = new BlockDebrisParticleEffect(
                    0, 0, 0,
                    random.nextFloat(0.2f, 0.8f),
                    true,
                    0f,
                    999999999,
                    ParticleUtils.getRandomColorInRange(0xFFFFFF, 0xDCDCDC),
                    0xFFFFFF,
                    true,
                    RotationalParticle.RenderType.FREE.ordinal(),
                    0,
                    SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.BLACK_HOLE_ABSORB_BEHAVIOR),
                    blue.method_5628(),
                    SpecterClient.specterShaderProgram
            );
            world.method_14199(mainParticleEffect, pivotPoint.field_1352, pivotPoint.field_1351, pivotPoint.field_1350, 1, 0, 0, 0, 1);
        }
    }

    /**
     * Charge phase. It plays the one-handed animation and the hold sounds, starts a fast repeating
     * task stored per player, and spawns charge particles along the direction vector just ahead of
     * the eye.
     */
    @Override
    public void onHold(class_3222 player) {
        super.onHold(player);
        PlayerManager.serverPlayFPAnimation(player, "one_handed_static_spell");

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        playSound(player, pos, world);

        // eyePos and dir are read only once, so the particle positions below stay fixed at where
        // the hold began.
        class_243 eyePos = player.method_33571();
        class_243 dir = player.method_5720();

        // Runs every 5 ms. playCircleRayEffect with 15 fires on every run. At t == 50, about 250
        // ms in, the task switches to the two-handed animation and shakes the screen once.
        ScheduledTask onHoldTask = new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                if (t == 50) {
                    PlayerManager.serverPlayFPAnimation(player, "two_handed_static_spell");
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                }

                SatinUtil.playCircleRayEffect(player, 15, 0x001EF0, 0x001EF0, 0x2CE8F5);

                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);

        // Stored under the player so onRelease can find, cancel and remove it.
        onHoldTasks.put(player, onHoldTask);

        // Three points 1.2, 1.21 and 1.22 direction vectors ahead of the eye. The spiral and
        // ambienceEffect at 1.21 sit between the two copies of mainParticleEffect.
        class_243 mainParticlePos = eyePos.method_1019(dir.method_1021(1.2));
        class_243 mainParticlePos2 = eyePos.method_1019(dir.method_1021(1.22));
        class_243 secondaryParticlePos = eyePos.method_1019(dir.method_1021(1.21));

        // The first three arguments of most layers are built from the player's method_5791,
        // method_36454 and method_36455 values at hold start. ambienceEffect2 and ambienceEffect3
        // shift one of them by +45 and -45.
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                -player.method_5791(), player.method_36455(), 0,
                1.0f,
                true,
                0f,
                999999999,
                0x55FFFF,
                0x55FFFF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                -player.method_5791(), 0, 0,
                0.5f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(
                -player.method_36454() + 45, player.method_36455(), 0,
                1.0f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow6ParticleEffect ambienceEffect3 = new Glow6ParticleEffect(
                -player.method_36454() - 45, player.method_36455(), 90,
                0.8f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.FREE.ordinal(),
                1,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow8ParticleEffect spiralEffect = new Glow8ParticleEffect(
                0, 0, 0,
                1.0f,
                true,
                0f,
                999999999,
                0,
                0,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                50,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram
        );

        // mainParticleEffect is spawned twice, first at 1.22 and then at 1.2. All six calls carry
        // FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR and the player's method_5628 value.
        world.method_14199(mainParticleEffect, mainParticlePos2.field_1352, mainParticlePos2.field_1351, mainParticlePos2.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(spiralEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect2, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect3, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
    }

    /**
     * Ends the charge. It resets the first-person animation to none, stops this player's hold task
     * if one is stored, and plays one playCircleRayEffect with 5 instead of 15.
     */
    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);
        PlayerManager.serverPlayFPAnimation(player, "none");

        // A release with no stored task skips the cancel instead of calling it on a missing entry.
        if(onHoldTasks.containsKey(player)) {
            onHoldTasks.get(player).cancel();
            onHoldTasks.remove(player);
        }

        SatinUtil.playCircleRayEffect(player, 5,0x001EF0, 0x001EF0, 0x2CE8F5);
    }

    /**
     * Release sound set shared by all three firing modes and played at the player's block
     * position. It makes four calls: the third passes 5.0 where the others pass 0.5 or 1.5, and
     * the last draws its final argument from [1.8, 2.0).
     */
    public void playReleaseSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_14858, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14545, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_23117.comp_349(), entity.method_5634(), 5.0f, 2.0f);
        world.method_8396(null, pos, ModSounds.SPELL_SHOT, entity.method_5634(), 1.5f, random.nextFloat(1.8f, 2.0f));
    }

    /**
     * Hold sound set played by onHold. It makes three calls with fixed arguments, and the last
     * passes 1.5 in its final slot where the others pass 1.0.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_19197, entity.method_5634(), 1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698, entity.method_5634(), 1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_23116, entity.method_5634(), 1.0f, 1.5f);
    }

    /**
     * Static burst for a shot. It builds seven particle effects and places them along
     * rotationVector from eyePos at offsets -0.25, 1, 1.5, 2.5 and 3.5, then adds two
     * ParticleUtils bursts at the offset-1 point.
     */
    public static void blueShotVFX(class_1309 entity, class_243 rotationVector, class_243 eyePos, class_3218 world) {

        // trailParticlePos and impactSmallParticlePos share the 2.5 offset, and the large hit
        // spark reuses impactGiantParticlePos at offset 1, so two pairs of effects overlap.
        class_243 trailParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactGiantParticlePos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(-0.25));
        class_243 impactSmallParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactMiniParticlePos1 = eyePos.method_1019(rotationVector.method_1021(1.5));
        class_243 impactMiniParticlePos = eyePos.method_1019(rotationVector.method_1021(3.5));

        // mainColor feeds the giant impact and the trail, and secondaryColor feeds the mini and
        // small impacts. The two spark effects pass 0xFFFFFF.
        int mainColor = 0xAA;
        int secondaryColor = 0x5555FF;

        // The large hit spark, the small spark and the giant impact carry
        // IMPACT_BACKWARD_BEHAVIOR; the two minis, the small impact and the trail carry
        // IMPACT_FORWARD_BEHAVIOR. The int after the float is 6 for most effects, 7 for the trail
        // and 8 for the small spark.
        ImpactHitSparkLargeParticleEffect impactHitSparkLargeParticleEffect = new ImpactHitSparkLargeParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0,
                2.0f,
                false,
                0f,
                6,
                0xFFFFFF,
                0xFFFFFF,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -entity.method_36454(), entity.method_36455() - 90, 0,
                1.0f,
                true,
                0f,
                8,
                0xFFFFFF,
                0xFFFFFF,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                4,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0,
                2.0f,
                false,
                0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        ImpactMiniParticleEffect impactMiniParticleEffect1 = new ImpactMiniParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0,
                2.0f,
                false,
                0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0,
                2.0f,
                false,
                0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        ImpactGiantParticleEffect impactGiantParticleEffect = new ImpactGiantParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0,
                2.0f,
                false,
                0f,
                6,
                mainColor,
                mainColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                4,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Trail1ParticleEffect trail1ParticleEffect = new Trail1ParticleEffect(
                -entity.method_5791(), entity.method_36455() + 90, 0,
                2.0f,
                false,
                0f,
                7,
                mainColor,
                mainColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        // Spawn order differs from declaration order, and each call passes 1 as its last argument.
        world.method_14199(impactHitSparkLargeParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect1, impactMiniParticlePos1.method_10216(), impactMiniParticlePos1.method_10214(), impactMiniParticlePos1.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(sparkParticleEffect, sparkVfxPos.method_10216(), sparkVfxPos.method_10214(), sparkVfxPos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect, impactMiniParticlePos.method_10216(), impactMiniParticlePos.method_10214(), impactMiniParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactSmallParticleEffect, impactSmallParticlePos.method_10216(), impactSmallParticlePos.method_10214(), impactSmallParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactGiantParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(trail1ParticleEffect, trailParticlePos.method_10216(), trailParticlePos.method_10214(), trailParticlePos.method_10215(), 1, 0, 0, 0, 1);

        // Both bursts go to the offset-1 point, with final arguments 20 and 1.
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);
    }

    /**
     * Attaches a projectile's two glow layers at its current position using FOLLOW_ENTITY_BEHAVIOR
     * and blue.method_5628(). It follows the same pattern as the maximumOutput glows but passes
     * the float 1.5 instead of 3.0.
     */
    public static void blueVFX(BlueEntity blue, class_3218 world) {
        class_243 mainParticlePos = blue.method_19538();

        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                0, 0, 0,
                1.5f,
                true,
                0f,
                999999999,
                0x55FFFF,
                0x55FFFF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );

        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                0, 0, 0,
                1.5f,
                true,
                0f,
                999999999,
                0x5555FF,
                0x5555FF,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                blue.method_5628(),
                SpecterClient.specterShaderProgram
        );

        // ambienceEffect is sent before mainParticleEffect, the same layer order maximumOutput
        // uses.
        world.method_14199(ambienceEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
    }
}
