/*
 * Builds a charged ability whose hold functions pair four outcomes with IntervalThreshold values
 * of 0, 500, 1500 and 2500. The outcomes are nothing, a red entity that explodes where it spawns,
 * a flying red projectile, and a maximum-output red that homes on an entity under the crosshair.
 * onHold plays the charge sound, spawns particles bound to the player and starts a repeating
 * screen-ray task, which it keeps in onHoldTasks. onRelease looks that task up and cancels it.
 * Every firing mode spawns its entity through createRedEntity; the projectile modes also attach
 * particles through redVFX and redShotVFX.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.RedEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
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
import net.minecraft.class_1299;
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

public class RedMastery extends Ability {

    /**
     * Keyed by the holding entity so onRelease can find and cancel the repeating task that onHold
     * started; release removes the entry as well as cancelling it.
     */
    private Map<class_1309, ScheduledTask> onHoldTasks = new HashMap<>();
    /**
     * Shared source for the randomized pitch of the last release sound.
     */
    private Random random;

    /**
     * Thresholds handed to IntervalThreshold in addHoldFunctions, one per hold function, ascending
     * in the same order the functions are registered; defaultBlueInterval is the threshold paired
     * with defaultRed.
     */
    private final int noneInterval = 0;
    private final int defaultBlueInterval = 500;
    private final int projectileInterval = 1500;
    private final int maximumOutputInterval = 2500;

    /**
     * Registers purple and purple_spark as dependents using this ability's cooldown cast to int,
     * so a fractional cooldown such as 12.5 is passed as 12.
     */
    public RedMastery(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        addDependentAbility("purple", (int) getCooldown());
        addDependentAbility("purple_spark", (int) getCooldown());
        this.random = new Random();
    }

    /**
     * Both lists are filled in the same order, so entry i of holdFunctionNames labels entry i of
     * holdFunctions; the none entry gets its own color while the three firing modes share
     * 0xFF5555, and the parent call runs only after these four pairs are in place.
     */
    @Override
    public void addHoldFunctions(){
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.common.hold_function.none").method_54663(0xE43B44));

        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.red_mastery.hold_function.default").method_54663(0xFF5555));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.red_mastery.hold_function.projectile").method_54663(0xFF5555));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.red_mastery.hold_function.maximum_output").method_54663(0xFF5555));

        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(noneInterval), this::none));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(defaultBlueInterval), this::defaultRed));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(projectileInterval), this::projectileRed));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(maximumOutputInterval), this::maximumOutputRed));

        super.addHoldFunctions();
    }

    /**
     * Fires nothing and reports false, the only hold function here that does; the three firing
     * modes all return true with 0.
     */
    public class_3545<Boolean, Long> none(class_3222 player) {
        return new class_3545(false, 0L);
    }

    /**
     * Spawns a red one block ahead of the eyes (eye position plus the unit look vector) with
     * velocity scale 0, so it gets a zero velocity, then explodes it at once; this mode attaches
     * no redVFX or redShotVFX particles, only the release sound and a screen shake.
     */
    public class_3545<Boolean, Long> defaultRed(class_3222 player) {
        RedEntity red = createRedEntity(player, player.method_51469(), player.method_33571().method_1019(player.method_5720()), 0.0f, ModEntities.RED_ENTITY);
        playReleaseSound(player, player.method_24515(), player.method_51469());

        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        red.forceExplode();
        return new class_3545(true, 0L);
    }

    /**
     * Same spawn point as defaultRed but with velocity scale 2.5, so the persistent velocity is
     * 2.5 times the look vector; redVFX then binds following glows to the entity and redShotVFX
     * draws the burst in front of the eyes.
     */
    public class_3545<Boolean, Long> projectileRed(class_3222 player) {
        playReleaseSound(player, player.method_24515(), player.method_51469());

        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        RedEntity red = createRedEntity(player, player.method_51469(), player.method_33571().method_1019(player.method_5720()), 2.5f, ModEntities.RED_ENTITY);

        redShotVFX(player, player.method_5720(), player.method_33571(), player.method_51469());
        redVFX(red, player.method_51469());

        return new class_3545(true, 0L);
    }

    /**
     * Spawning and visuals are both done by maxRedVFX, which creates the entity in MaximumOutput
     * mode; unlike the other two firing modes, no screen shake is played here.
     */
    public class_3545<Boolean, Long> maximumOutputRed(class_3222 player) {
        class_3218 world = player.method_51469();

        playReleaseSound(player, player.method_24515(), player.method_51469());
        maxRedVFX(player, world);

        return new class_3545(true, 0L);
    }

    /**
     * Only server players get the screen shake and white color flash; any other living entity
     * passes through with no effect.
     */
    private void applyImpactFrames(class_1309 entity) {
        if (entity instanceof class_3222 player) {
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
            SatinUtil.playColorEffect(player, 0xFFFFFF, 0, 0xFFFFFF, 2, 3, 6, 1.0f);
        }
    }

    /**
     * Layers four sounds at pos in the entity's sound category, with no excluded player so the
     * caster hears them too; the last one's pitch is drawn from 1.8 up to but not including 2.0,
     * so repeated casts vary slightly.
     */
    public void playReleaseSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_14858, entity.method_5634(), 0.5F, 2.0F);
        world.method_8396(null, pos, class_3417.field_14545, entity.method_5634(), 0.5F, 2.0F);
        world.method_8396(null, pos, class_3417.field_23117.comp_349(), entity.method_5634(), 5F, 2.0F);
        world.method_8396(null, pos, ModSounds.SPELL_SHOT, entity.method_5634(), 1.5F, random.nextFloat(1.8f, 2.0f));
    }

    /**
     * Charge-up set, played once near the start of onHold, separate from the release set used by
     * the firing modes.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_19197, entity.method_5634(), 1F, 1F);
        world.method_8396(null, pos, class_3417.field_14698, entity.method_5634(), 1F, 1F);
        world.method_8396(null, pos, class_3417.field_23116, entity.method_5634(), 1F, 1.5F);
    }

    /**
     * The parent hold logic runs first, then the first-person animation and charge sound; the eye
     * position and look direction are sampled once here and every particle below is placed from
     * them.
     */
    @Override
    public void onHold(class_3222 player) {
        super.onHold(player);

        PlayerManager.serverPlayFPAnimation(player, "one_handed_static_spell");

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        playSound(player, pos, world);

        class_243 eyePos = player.method_33571();
        class_243 dir = player.method_5720();

        // Runs every 5 milliseconds, redrawing the circle ray effect with 15 as its first value
        // each time; t is checked before it is incremented, so the single screen shake fires on
        // the 51st run, about 250 ms in if the period holds.
        ScheduledTask onHoldTask = new ScheduledTask() {
            int t = 0;
            @Override
            public void run() {
                if(t == 50) {
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                }

                SatinUtil.playCircleRayEffect(player, 15, 0xE60100, 0xE60100, 0xE43B44);
                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);

        // Kept per player so onRelease can look the task up and cancel it.
        onHoldTasks.put(player, onHoldTask);

        // Layers sit at slightly different distances along the look direction: the two main glow
        // spawns at 1.2 and 1.22, the spirals and first ambience at 1.21, and the crossed Glow6
        // pair at 1.2.
        class_243 mainParticlePos = eyePos.method_1019(dir.method_1021(1.2)); // Initial particle position
        class_243 mainParticlePos2 = eyePos.method_1019(dir.method_1021(1.22)); // Initial particle position
        class_243 secondaryParticlePos = eyePos.method_1019(dir.method_1021(1.21)); // Initial particle position
        // Every hold particle carries the player's entity id and the
        // FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR identifier; this main glow takes the negated head
        // yaw and the player's pitch.
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                -player.method_5791(),
                player.method_36455(),
                0.0f,
                1.0f,
                true,
                0.0f,
                999999999,
                0xFF5F3E,
                0xFF5F3E,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        // Ambient particle effect
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                -player.method_5791(),
                0.0f,
                0.0f,
                0.5f,
                true,
                0.0f,
                999999999,
                0xBE0201,
                0xBE0201,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        // The two Glow6 layers use the negated body yaw offset by +45 and -45, putting them 90
        // degrees apart, and render as FREE rather than billboard; the second also differs in its
        // third angle (90), scale 0.8 and twelfth value 1.
        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(
                -player.method_36454() + 45.0f,
                player.method_36455(), // align pitch with player
                0.0f,
                1.0f,
                true,
                0.0f,
                999999999,
                0xBE0201,
                0xBE0201,
                true,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        Glow6ParticleEffect ambienceEffect3 = new Glow6ParticleEffect(
                -player.method_36454() - 45.0f,
                player.method_36455(), // align pitch with player
                90.0f,
                0.8f,
                true,
                0.0f,
                999999999,
                0xBE0201,
                0xBE0201,
                true,
                RotationalParticle.RenderType.FREE.ordinal(),
                1,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        // Spiral particle effects
        Glow8ParticleEffect spiralEffect = new Glow8ParticleEffect(
                0.0f,
                0.0f,
                0.0f,
                1,
                true,
                0.0f,
                999999999,
                0x000000,
                0x000000,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                5,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        // Black spiral layered on spiralEffect at the same point, differing only in its third
        // angle 45, scale 1.2 and twelfth value 50 against 5.
        Glow8ParticleEffect maxSpiralEffect = new Glow8ParticleEffect(
                0.0f,
                0.0f,
                45.0f,
                1.2f,
                true,
                0.0f,
                999999999,
                0x000000,
                0x000000,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                50,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR),
                player.method_5628(),
                SpecterClient.specterShaderProgram);

        // Each spawn sends count 1 with zero offsets and speed 1; mainParticleEffect is spawned
        // twice, once at 1.22 and once at 1.2.
        world.method_14199(mainParticleEffect, mainParticlePos2.field_1352, mainParticlePos2.field_1351, mainParticlePos2.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(spiralEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(maxSpiralEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 1);

        // The crossed Glow6 pair shares the 1.2 point with the main glow.
        world.method_14199(ambienceEffect2, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect3, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
    }

    /**
     * Resets the first-person animation and cancels the stored task; the containsKey guard skips
     * cancellation when no task is stored for this player, while the closing circle ray with 5
     * plays either way.
     */
    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);
        PlayerManager.serverPlayFPAnimation(player, "none");
        if(onHoldTasks.containsKey(player)) {
            onHoldTasks.get(player).cancel();
            onHoldTasks.remove(player);
        }

        SatinUtil.playCircleRayEffect(player, 5, 0xE60100, 0xE60100, 0xE43B44);
    }

    /**
     * Owner, position, zero scale, the active flag and the shooter's yaw and pitch are set before
     * the entity is added to the world, and setDamage is called only when the shooter is a server
     * player. Velocity is the look vector times velocityScale, assigned after spawning: 2.5 in the
     * projectile modes, and 0 in defaultRed, which yields a zero vector.
     */
    private RedEntity createRedEntity(class_1309 entity, class_3218 world, class_243 spawnPos, float velocityScale, class_1299<RedEntity> entityType){
        RedEntity red = new RedEntity(entityType, world);
        red.method_7432(entity);

        red.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        red.setCustomScale(new Vector3f(0.0f, 0.0f, 0.0f));
        red.setActive(true);
        red.method_36456(entity.method_36454());
        red.method_36457(entity.method_36455());

        if(entity instanceof class_3222 player) red.setDamage(getHPDamage(player));

        world.method_8649(red);

        red.setPersistentVelocity(entity.method_5720().method_1021(velocityScale));

        return red;
    }

    /**
     * Both glows carry the red entity's id with FOLLOW_ENTITY_BEHAVIOR and start at the entity's
     * position as read at call time, so the entity must already be positioned, as createRedEntity
     * ensures.
     */
    public static void redVFX(RedEntity red, class_3218 world){
        class_243 mainParticlePos = red.method_19538(); // Initial particle position
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                0.0f,
                0.0f,
                0.0f,
                1.5f,
                true,
                0.0f,
                999999999,
                0xFF5F3E,
                0xFF5F3E,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                red.method_5628(),
                SpecterClient.specterShaderProgram);

        // Ambient particle effect
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                0.0f,
                0.0f,
                0.0f,
                1.5f,
                true,
                0.0f,
                999999999,
                0xBE0201,
                0xBE0201,
                true,
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR),
                red.method_5628(),
                SpecterClient.specterShaderProgram);

        // Ambience is spawned before the main glow, each once at the same point.
        world.method_14199(ambienceEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
    }

    /**
     * The raycast (distance 20 from the eyes along the look vector) runs before the red is
     * created, so the new entity cannot appear in its result; the red then gets velocity scale 2.5
     * and MaximumOutput mode.
     */
    public void maxRedVFX(class_1309 entity, class_3218 world){
        class_243 eyePos = entity.method_33571();
        class_243 rotationVector = entity.method_5720();

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, eyePos, rotationVector, 20.0, 1.0);
        RedEntity red = createRedEntity(entity, world, entity.method_33571().method_1019(entity.method_5720()), 2.5f, ModEntities.RED_ENTITY);
        red.setMode(RedEntity.Mode.MaximumOutput);

        // Only an entity hit sets a homing target, stored as that entity's UUID; a block hit or a
        // miss leaves the red with none.
        if(hitResult.getType() == RaycastUtils.HitType.ENTITY)
            red.setHomingTarget(hitResult.getEntity().method_5667());

        redVFX(red, world);
        redShotVFX(entity, rotationVector, eyePos, world);
    }

    /**
     * Each burst layer sits at a fixed multiple of rotationVector from eyePos: spark at -0.25
     * (just behind the eyes), large hit spark and giant impact together at 1, mini impacts at 1.5
     * and 3.5, small impact and trail at 2.5. With eyes at x=10 looking along +x, they land at
     * x=9.75, 11, 11.5, 12.5 and 13.5.
     */
    public static void redShotVFX(class_1309 entity, class_243 rotationVector, class_243 eyePos, class_3218 world){
        class_243 trailParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactGiantParticlePos = eyePos.method_1019(rotationVector.method_1021(1)); // Initial particle position
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(-0.25));
        class_243 impactSmallParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactMiniParticlePos1 = eyePos.method_1019(rotationVector.method_1021(1.5));
        class_243 impactMiniParticlePos = eyePos.method_1019(rotationVector.method_1021(3.5));

        // mainColor tints the giant impact and the trail, secondaryColor the mini and small
        // impacts, and the two spark layers stay white.
        int mainColor = 0xFF0100;
        int secondaryColor = 0xBE0201;

        // Both spark layers and the giant impact use IMPACT_BACKWARD_BEHAVIOR, while the mini,
        // small impact and trail layers use IMPACT_FORWARD_BEHAVIOR; all of them carry the
        // shooter's entity id.
        ImpactHitSparkLargeParticleEffect impactHitSparkLargeParticleEffect = new ImpactHitSparkLargeParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0.0f,
                2.0f,
                false,
                0.0f,
                6,
                0xFFFFFF,
                0xFFFFFF,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        // This layer uses the negated body yaw and shifts pitch by -90, whereas the other burst
        // layers use head yaw and the trail shifts pitch by +90.
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -entity.method_36454(),
                entity.method_36455() - 90.0f,
                0.0f,
                1.0f,
                true,
                0.0f,
                8,
                0xFFFFFF,
                0xFFFFFF,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                4,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0.0f,
                2.0f,
                false,
                0.0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        ImpactMiniParticleEffect impactMiniParticleEffect1 = new ImpactMiniParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0.0f,
                2.0f,
                false,
                0.0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0.0f,
                2.0f,
                false,
                0.0f,
                6,
                secondaryColor,
                secondaryColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        ImpactGiantParticleEffect impactGiantParticleEffect = new ImpactGiantParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0.0f,
                2.0f,
                false,
                0.0f,
                6,
                mainColor,
                mainColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                4,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);


        Trail1ParticleEffect trail1ParticleEffect = new Trail1ParticleEffect(
                -entity.method_5791(),
                entity.method_36455() + 90.0f,
                0.0f,
                2.0f,
                false,
                0.0f,
                7,
                mainColor,
                mainColor,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram);

        // Each layer is spawned once with zero offsets and speed 1, reading positions through the
        // coordinate getters rather than the fields used in onHold.
        world.method_14199(impactHitSparkLargeParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect1, impactMiniParticlePos1.method_10216(), impactMiniParticlePos1.method_10214(), impactMiniParticlePos1.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(sparkParticleEffect, sparkVfxPos.method_10216(), sparkVfxPos.method_10214(), sparkVfxPos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect, impactMiniParticlePos.method_10216(), impactMiniParticlePos.method_10214(), impactMiniParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactSmallParticleEffect, impactSmallParticlePos.method_10216(), impactSmallParticlePos.method_10214(), impactSmallParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactGiantParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(trail1ParticleEffect, trailParticlePos.method_10216(), trailParticlePos.method_10214(), trailParticlePos.method_10215(), 1, 0, 0, 0, 1);

        // Two vanilla particle types follow at the 1-block point through ParticleUtils, with 20
        // and 1 as their last arguments.
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_17909, 0.5f, 1);
    }
}
