/*
 * Runs a hold-to-charge ability: while it is held, a red and a blue sphere appear on either side
 * of a point 1.2 blocks ahead of the player's eyes, are drawn together on an eased curve and then
 * fuse into a purple glow. onHold starts a per-player scheduled task that drives this, and
 * onRelease cancels it. Both methods, and onMerge, share the per-player maps of spheres and tasks
 * and the set of current holders. A damage listener registered in the constructor drops a damaged
 * holder from that set and tells that player's client to cancel the hold. When the purple hold
 * function runs, a purple projectile is fired along the look vector, with its own particles
 * following it.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.zaldadex.entity.custom.projectile.RedEntity;
import net.zaldadex.event.custom.LivingEntityDamageEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.packets.S2C.ForceCancelAbilityHoldFunctionPacket;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.AmbientSparkParticleEffect;
import net.zenbeno.Specter.effects.Glow1ParticleEffect;
import net.zenbeno.Specter.effects.Glow5ParticleEffect;
import net.zenbeno.Specter.effects.Glow6ParticleEffect;
import net.zenbeno.Specter.effects.Spark1ParticleEffect;
import net.zenbeno.Specter.effects.Spark2ParticleEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class PurpleSpark extends Ability {

    /**
     * Entities currently holding the ability. onHold adds the player; onRelease and the first
     * damage taken remove them, so onTakeDamage reacts at most once per hold.
     */
    HashSet<class_1309> sparkHolders = new HashSet<>();

    private final int originalPurpleInterval = 3500;
    private final int noneInterval = 0;
    private final int purpleInterval = 2500;

    /**
     * Per-holder spheres, keyed by the holder. onHold, onRelease and onMerge each remove and kill
     * a holder's entries, so after onHold a holder has one red, one blue and one task at most.
     */
    private final Map<class_1309, RedEntity> redEntities = new HashMap<>();
    private final Map<class_1309, BlueEntity> blueEntities = new HashMap<>();
    private final Map<class_1309, ScheduledTask> visualTasks = new HashMap<>();
    /**
     * Built once and shared by every holder's task after the merge. Unlike the other effects, it
     * is given -1 where they pass an entity id, and it uses the none behavior identifier.
     */
    private final AmbientSparkParticleEffect purpleSparkTrail = new AmbientSparkParticleEffect(
            0, 0, 0,
            0.25f,
            false,
            0.0f,
            6,
            0xF52AFF,
            0xF52AFF,
            false,
            RotationalParticle.RenderType.BILLBOARD.ordinal(),
            0,
            SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),
            -1,
            SpecterClient.specterShaderProgram
    );

    /**
     * Each instance registers its own damage listener here, so every constructed PurpleSpark
     * reacts to every damage event.
     */
    public PurpleSpark(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        this.addDependentAbility("red", 5);
        this.addDependentAbility("blue", 5);
        this.addDependentAbility("red_mastery", 5);
        this.addDependentAbility("blue_mastery", 5);

        LivingEntityDamageEvent.registerListener(event -> {
            onTakeDamage(event.entity());
        });
    }


    @Override
    public void addHoldFunctions() {
        this.holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.common.hold_function.none").method_54663(0xE43B44));
        this.holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.purple_spark.hold_function.purple").method_54663(0xFF55FF));

        // The none function does nothing and returns (false, 0): nothing was cast.
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(noneInterval), this::none));
        // Functions are added in the same order as the names above, so index 0 pairs the none
        // label with none and index 1 pairs the purple label with purple at the 2500 interval.
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(purpleInterval), this::purple));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> none(class_3222 player) {
        return new class_3545<>(false, 0L);
    }

    /**
     * Plays a colour flash, a screen shake of strength 14 and a chime at the player's block
     * position. It then fires the projectile from 1.2 blocks ahead of the eyes, with damage from
     * getHPDamage. It returns (true, 0L), the cast counterpart of none's result.
     */
    public class_3545<Boolean, Long> purple(class_3222 player) {
        class_3218 world = (class_3218) player.method_51469();
        class_2338 pos = player.method_24515();

        SatinUtil.playColorEffect(player, 0xEA58FF, 0xffffff, 0xFEBFFF, 2, 2, 8, 1.0f);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 14);

        world.method_8396(null, pos, ModSounds.CHIME, player.method_5634(), 2.0f, 2.0f);
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(1.2));
        shootPurple(player, spawnPos, player.method_5720(), world, getHPDamage(player));

        return new class_3545<>(true, 0L);
    }

    /**
     * Static, so it needs no ability instance: it only needs an owner, a position, a direction and
     * a damage value. It spawns the projectile without gravity, owned by the caster, at scale 0.
     */
    public static void shootPurple(class_1309 owner, class_243 spawnPos, class_243 direction, class_3218 world, float damage) {
        LimitlessPurpleEntity purple = new LimitlessPurpleEntity(world, direction.method_46409(), 5f, 20, true, owner, damage, owner.method_36454(), 1.5f);
        purple.method_5875(true);
        purple.method_7432(owner);
        purple.method_33574(spawnPos);
        purple.setScale(0.0f);

        world.method_8649(purple);

        int[] renderTypes = {
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                RotationalParticle.RenderType.BILLBOARD.ordinal()
        };
        // projectile=true makes spawnPurpleVFX return before the two white spark particles. So
        // only the two glows and the ambient spark follow the projectile, at scale 4, all
        // billboarded.
        spawnPurpleVFX(purple, world, ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR, 4, renderTypes, true);
    }

    /**
     * The per-tick timeline is traced in the comments below. It starts from the whoosh sound and
     * the one-handed first-person animation.
     */
    @Override
    public void onHold(class_3222 player) {
        super.onHold(player);

        playSound(player, player.method_24515(), (class_3218) player.method_51469());
        float scaleFactor = 1.4f;
        // With scaleFactor 1.4, red appears at time (int)2.8 = 2. Blue and the merge window both
        // start at (int)5.6 = 5, and the window lasts (int)22.4 = 22 runs, so onMerge runs at time
        // 27, about 1.35 s into the hold.
        int mergeStartTime = (int) (4 * scaleFactor);
        int mergeDuration = (int) (16 * scaleFactor);

        // A task left from an earlier hold is cancelled and its spheres are killed before a new
        // task starts. This stops two tasks from moving the same map entries and stops old spheres
        // from being left in the world.
        ScheduledTask task = visualTasks.get(player);
        if (task != null) {
            task.cancel();
            visualTasks.remove(player);
            RedEntity oldRed = redEntities.remove(player);
            if (oldRed != null) oldRed.method_5768();
            BlueEntity oldBlue = blueEntities.remove(player);
            if (oldBlue != null) oldBlue.method_5768();
        }

        PlayerManager.serverPlayFPAnimation(player, "one_handed_spell");

        // The player is added before the task starts, so damage taken even before the first sphere
        // appears still cancels the hold.
        sparkHolders.add(player);

        // Runs at once and then every 50 ms, one game tick. time counts runs from 0, and the task
        // keeps its own references to the spheres it created.
        task = new ScheduledTask() {
            private int time = 0;
            private class_243 mainPos = player.method_33571().method_1019(player.method_5720().method_1021(1.2));
            private RedEntity redEntity;
            private BlueEntity blueEntity;
            private double initialOffsetDistance = 1.2;

            @Override
            public void run() {
                // Recomputed on every run, so the spheres track the player's current eye position
                // and look direction.
                mainPos = player.method_33571().method_1019(player.method_5720().method_1021(1.2));
                if (time == (int) (2 * scaleFactor)) {
                    redEntity = createRed((class_3218) player.method_51469(), player, mainPos, initialOffsetDistance);
                    playSummonSound((class_3218) player.method_51469(), player, redEntity.method_24515());
                    redEntities.put(player, redEntity);
                }
                // Blue is created on the same run the merge window opens, so updateBlueEntity
                // moves it on that run too, at the full 1.2 offset because t is 0.
                if (time == (int) (4 * scaleFactor)) {
                    blueEntity = createBlue((class_3218) player.method_51469(), player, mainPos, initialOffsetDistance);
                    playSummonSound((class_3218) player.method_51469(), player, blueEntity.method_24515());
                    blueEntities.put(player, blueEntity);
                }

                if (time >= mergeStartTime && time <= mergeStartTime + mergeDuration) {
                    // t goes from 0 to 1 across the window, and the sixth power keeps the spheres
                    // nearly apart until late. At time 16, t = (11/22)^6 ≈ 0.0156 and the offset
                    // is about 1.181; at time 27, t is 1 and the offset is 0.
                    double t = (double) (time - mergeStartTime) / mergeDuration;
                    t = t * t * t * t * t * t;
                    double currentOffsetDistance = initialOffsetDistance * (1.0 - t);
                    updateRedEntity(player, mainPos, currentOffsetDistance);
                    updateBlueEntity(player, mainPos, currentOffsetDistance);

                } else if (time > mergeStartTime + mergeDuration) {
                    if (redEntity != null) redEntity.method_33574(mainPos);
                    if (blueEntity != null) blueEntity.method_33574(mainPos);
                    SatinUtil.playCircleRayEffect(player, 15, 0xDE2FF1, 0xDE2FF1, 0xFF4CF1);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.LIGHT_RAY, 5);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.CHROMATIC_ABERRATION, 5);

                    ParticleUtils.spawnParticleForAll(
                            (class_3218) player.method_51469(),
                            mainPos,
                            new Vector3f(0.1f, 0.1f, 0.1f),
                            purpleSparkTrail,
                            1.0f,
                            5
                    );


                }

                // Runs exactly once, on the last run of the window, where the offset has just
                // reached 0.
                if (time == (mergeStartTime + mergeDuration)) {
                    onMerge(player, (class_3218) player.method_51469());
                }

                // Re-applied on every run with a 20-tick duration at amplifier 1, so the effect
                // runs out about a second after the task stops.
                player.method_6092(new class_1293(class_1294.field_5909, 20, 1, true, true, true));

                time++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);

        // Stored so that onRelease, or the next onHold, can cancel this task.
        visualTasks.put(player, task);
    }


    /**
     * Undoes what onHold set up. Each lookup is guarded because release can come after onMerge has
     * already removed the spheres, or before red or blue has been created.
     */
    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);
        ScheduledTask task = visualTasks.get(player);
        if (task != null) {
            task.cancel();
            visualTasks.remove(player);
        }
        if (redEntities.containsKey(player)) {
            redEntities.get(player).method_5768();
            redEntities.remove(player);
        }
        if (blueEntities.containsKey(player)) {
            blueEntities.get(player).method_5768();
            blueEntities.remove(player);
        }
        sparkHolders.remove(player);


        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.LIGHT_RAY, 5);
        SatinUtil.playCircleRayEffect(player, 5, 0xD65EFE, 0xDE7CFE, 0xF1BAFF);

        PlayerManager.serverPlayFPAnimation(player, "none");
    }


    /**
     * Replaces the two spheres with the purple glow around the player. It kills them and clears
     * their map entries, so later updateRedEntity and updateBlueEntity calls do nothing for this
     * holder.
     */
    private void onMerge(class_3222 player, class_3218 world) {
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.RIPPLE, 24);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 6);
        SatinUtil.playColorEffect(player, 0x000000, 0xFD44FF, 0xffffff, 1, 1, 3, 0.8f);

        playSplashSound(world, player, player.method_24515());

        RedEntity redEntity = redEntities.get(player);
        BlueEntity blueEntity = blueEntities.get(player);
        if (redEntity != null) {
            redEntity.method_5768();
            redEntities.remove(player);
        }
        if (blueEntity != null) {
            blueEntity.method_5768();
            blueEntities.remove(player);
        }

        int[] renderTypes = {
                RotationalParticle.RenderType.BILLBOARD.ordinal(),
                RotationalParticle.RenderType.FREE.ordinal(),
                RotationalParticle.RenderType.FREE.ordinal()
        };
        // Scale 1 with projectile=false, so all five particles spawn around the player. Here
        // renderTypes[1] is FREE, where the projectile uses BILLBOARD.
        spawnPurpleVFX(player, world, ParticleBehaviorRegistry.FOLLOW_PLAYER_ON_ABILITY_HOLD_BEHAVIOR, 1f, renderTypes, false);

    }

    /**
     * Places five particles on the entity's look line, between 1.18 and 1.26 blocks from its eyes.
     * Each carries the negated head yaw, the pitch, the given behavior identifier and the entity's
     * id. scale sets the size of every effect.
     */
    public static void spawnPurpleVFX(class_1297 entity, class_3218 world, class_2960 particleBehavior, float scale, int[] renderTypes, boolean projectile) {
        class_243 eyePos = entity.method_33571(); // Get the entity's eye position
        class_243 dir = entity.method_5720(); // Get the entity's look direction

        // Calculate particle positions in the direction the entity is facing
        class_243 mainParticlePos = eyePos.method_1019(dir.method_1021(1.2)); // Main particle in front of eyes
        class_243 mainParticlePos2 = eyePos.method_1019(dir.method_1021(1.24)); // Secondary particle in front of eyes
        class_243 sparkParticlePos = eyePos.method_1019(dir.method_1021(1.18));
        class_243 sparkParticlePos2 = eyePos.method_1019(dir.method_1021(1.26));
        class_243 secondaryParticlePos = eyePos.method_1019(dir.method_1021(1.22));

        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, scale, true, 0, 999999999, 0xFF4BD8, 0xFF4BD8, true, renderTypes[0], 0, SpecterParticleUtils.getBehaviorIdentifier(particleBehavior), entity.method_5628(), SpecterClient.specterShaderProgram);
        Spark1ParticleEffect sparkEffect = new Spark1ParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, scale, true, 0, 999999999, 0xFFFFFF, 0xFFFFFF, true, renderTypes[1], 0, SpecterParticleUtils.getBehaviorIdentifier(particleBehavior), entity.method_5628(), SpecterClient.specterShaderProgram);
        // The ambient spark reuses renderTypes[1], not renderTypes[2], and is spawned with speed
        // 0.25 where the others use 1.
        Spark2ParticleEffect ambientSparkEffect = new Spark2ParticleEffect(
                -entity.method_5791(), entity.method_36455(), 25, scale, true, 0, 999999999, 0xF52AFF, 0xF52AFF, true, renderTypes[1], 4, SpecterParticleUtils.getBehaviorIdentifier(particleBehavior), entity.method_5628(), SpecterClient.specterShaderProgram);

        // The main glow is spawned twice, at 1.24 and at 1.2 along the look line.
        world.method_14199(mainParticleEffect, mainParticlePos2.field_1352, mainParticlePos2.field_1351, mainParticlePos2.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, mainParticlePos.field_1352, mainParticlePos.field_1351, mainParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(ambientSparkEffect, secondaryParticlePos.field_1352, secondaryParticlePos.field_1351, secondaryParticlePos.field_1350, 1, 0, 0, 0, 0.25);

        // Projectiles stop here, so the two white sparks at 1.18 and 1.26 appear only in the
        // player-held version.
        if (projectile) {
            return;
        }

        world.method_14199(sparkEffect, sparkParticlePos.field_1352, sparkParticlePos.field_1351, sparkParticlePos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(sparkEffect, sparkParticlePos2.field_1352, sparkParticlePos2.field_1351, sparkParticlePos2.field_1350, 1, 0, 0, 0, 1);
    }

    /**
     * Does nothing when the holder has no red entry, for example after onMerge has removed it.
     */
    private void updateRedEntity(class_3222 player, class_243 mainPos, double offsetDistance) {
        RedEntity redEntity = redEntities.get(player);
        if (redEntity != null) {
            class_243 leftOffset = calculateLeftDirection(player).method_1021(offsetDistance);
            class_243 newPos = mainPos.method_1019(leftOffset);
            redEntity.method_33574(newPos);
        }
    }

    private void updateBlueEntity(class_3222 player, class_243 mainPos, double offsetDistance) {
        BlueEntity blueEntity = blueEntities.get(player);
        if (blueEntity != null) {
            class_243 rightOffset = calculateRightDirection(player).method_1021(offsetDistance);
            class_243 newPos = mainPos.method_1019(rightOffset);
            blueEntity.method_33574(newPos);
        }
    }

    /**
     * Returns forward × up, normalized. For forward (0,0,1) this gives (-1,0,0). When the look
     * direction is straight up or down, the cross product has zero length.
     */
    private class_243 calculateLeftDirection(class_3222 player) {
        class_243 forward = player.method_5720();
        return forward.method_1036(new class_243(0, 1, 0)).method_1029();
    }

    /**
     * Crossing with (0,-1,0) negates the result of calculateLeftDirection, so for forward (0,0,1)
     * this gives (1,0,0). Red and blue therefore always sit on opposite sides of mainPos.
     */
    private class_243 calculateRightDirection(class_3222 player) {
        class_243 forward = player.method_5720();
        return forward.method_1036(new class_243(0, -1, 0)).method_1029();
    }

    private void playSplashSound(class_3218 world, class_1309 entity, class_2338 pos) {
        world.method_8396(null, pos, ModSounds.WATER_SPLASH1, entity.method_5634(), 0.5f, 1.6f);
        world.method_8396(null, pos, ModSounds.MAGIC, entity.method_5634(), 0.25f, 2.0f);
    }

    /**
     * Three layered sounds at the new sphere's block position, the last one pitched up to 1.5.
     */
    private void playSummonSound(class_3218 world, class_1309 entity, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_19197, entity.method_5634(), 0.5f, 1f);
        world.method_8396(null, pos, class_3417.field_14698, entity.method_5634(), 0.5f, 1f);
        world.method_8396(null, pos, class_3417.field_23116, entity.method_5634(), 0.5f, 1.5f);
    }

    /**
     * Spawns a red sphere with no gravity, owned by the player, at custom scale 0 and damage 0. It
     * is placed at mainPos offset along calculateLeftDirection.
     */
    private RedEntity createRed(class_3218 world, class_3222 player, class_243 mainPos, double offsetDistance) {
        RedEntity red = new RedEntity(ModEntities.RED_ENTITY, world);
        class_243 leftOffset = calculateLeftDirection(player).method_1021(offsetDistance);
        class_243 newPos = mainPos.method_1019(leftOffset);

        red.method_5875(true);
        red.method_7432(player);
        // Copies the player's position and rotation first; the next line then overrides only the
        // position.
        red.method_5719(player);
        red.method_23327(newPos.field_1352, newPos.field_1351, newPos.field_1350);
        red.setCustomScale(new org.joml.Vector3f(0, 0, 0));
        red.setActive(true);
        red.setDamage(0);

        world.method_8649(red);

        redVFX(red, world);

        return red;
    }

    /**
     * Mirrors createRed, but the offset follows calculateRightDirection.
     */
    private BlueEntity createBlue(class_3218 world, class_3222 player, class_243 mainPos, double offsetDistance) {
        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, world);
        class_243 rightOffset = calculateRightDirection(player).method_1021(offsetDistance);
        class_243 newPos = mainPos.method_1019(rightOffset);

        blue.method_5875(true);
        blue.method_7432(player);
        blue.method_5719(player);
        blue.method_23327(newPos.field_1352, newPos.field_1351, newPos.field_1350);
        blue.setCustomScale(new org.joml.Vector3f(0, 0, 0));
        blue.setActive(true);
        blue.setDamage(0);

        world.method_8649(blue);

        blueVFX(blue, world);

        return blue;
    }

    /**
     * Spawns three red-tinted particles once, when the sphere is created. They use the
     * follow-entity behavior with the sphere's id, and nothing in this class spawns them again.
     */
    private void redVFX(RedEntity red, class_3218 world) {
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                0, 0, 0, 1.0f, true, 0, 999999999, 0xFF5F3E, 0xFF5F3E, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                0, 0, 0, 0.5f, true, 0, 999999999, 0xBE0201, 0xBE0201, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);
        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(
                0, 0, 0, 1f, true, 0, 999999999, 0xBE0201, 0xBE0201, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);

        world.method_14199(ambienceEffect, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect2, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
    }

    /**
     * Same layout as redVFX, with blue tints and the blue sphere's id.
     */
    private void blueVFX(BlueEntity blue, class_3218 world) {
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(
                0, 0, 0, 1.0f, true, 0, 999999999, 0x55FFFF, 0x55FFFF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(
                0, 0, 0, 0.5f, true, 0, 999999999, 0x5555FF, 0x5555FF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);
        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(
                0, 0, 0, 1f, true, 0, 999999999, 0x5555FF, 0x5555FF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);

        world.method_14199(ambienceEffect, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect2, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
    }

    /**
     * Acts only on the first damage taken during a hold, because the entity is removed from the
     * set here. Any entity that is not a server player is just dropped from the set, with no
     * packet sent.
     */
    public void onTakeDamage(class_1309 entity) {
        if (!this.sparkHolders.contains(entity))
            return;
        this.sparkHolders.remove(entity);

        if (entity instanceof class_3222 player) {
            ServerPlayNetworking.send(
                    player,
                    new ForceCancelAbilityHoldFunctionPacket()
            );
        }
    }

    /**
     * Called at the start of onHold, at the player's block position, with volume 1 and pitch 2.
     */
    @Override
    public void playSound(class_1309 user, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.WHOOSH_VORTEX, user.method_5634(), 1.0f, 2.0f);
    }
}
