/*
 * Runs a timed cast sequence: two orbs are spawned beside the caster, drawn together, swapped for
 * one LimitlessPurpleEntity, and then set moving. cast is registered as a hold function and only
 * starts triggerVFX. triggerVFX schedules an anonymous ScheduledTask every 50 ms, and its counter
 * time decides each phase: createRed and createBlue spawn the orbs, updateRedEntity and
 * updateBlueEntity pull them inward, onMerge replaces them through spawnPurpleVFX, and onShoot
 * calls setMove(true). The task's own fields hold the shared state: orb and projectile references,
 * the captured yaw and pitch, and both counters. Sounds, hand animations, screen effects and
 * particles are added at fixed values of that same counter.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.concurrent.TimeUnit;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.zaldadex.entity.custom.projectile.RedEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.MathUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.Glow1ParticleEffect;
import net.zenbeno.Specter.effects.Glow5ParticleEffect;
import net.zenbeno.Specter.effects.Glow6ParticleEffect;
import net.zenbeno.Specter.effects.Glow7ParticleEffect;
import net.zenbeno.Specter.effects.ImpactGiantParticleEffect;
import net.zenbeno.Specter.effects.ImpactHitSparkLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.MiniSparkParticleEffect;
import net.zenbeno.Specter.effects.PurpleParticleEffect;
import net.zenbeno.Specter.effects.SmokeDriftDualParticleEffect;
import net.zenbeno.Specter.effects.SmokeFluffLateralParticleEffect;
import net.zenbeno.Specter.effects.Trail1ParticleEffect;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

/**
 * getDamage() reaches only the LimitlessPurpleEntity built in spawnPurpleVFX; the red and blue
 * orbs are given setDamage(0).
 */
public class Purple extends Ability {

    /**
     * super takes imageID second, so the argument order here differs from the super call. Each of
     * the four dependencies is registered with the same value, 5.
     */
    public Purple(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        addDependentAbility("red", 5);
        addDependentAbility("blue", 5);
        addDependentAbility("red_mastery", 5);
        addDependentAbility("blue_mastery", 5);
    }

    @Override
    public void addHoldFunctions() {
        // cast is added to holdFunctions before super.addHoldFunctions() runs, so it comes ahead
        // of anything the parent adds.
        this.holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(
                                0
                        ),
                        (this::cast)
                ));
        super.addHoldFunctions();
    }

    /**
     * Every call starts a new, independent sequence and returns the fixed pair (true, 5L) to the
     * hold-function caller; nothing here checks whether an earlier sequence is still running.
     */
    public class_3545<Boolean, Long> cast(class_3222 serverPlayerEntity) {
        triggerVFX(serverPlayerEntity, serverPlayerEntity.method_51469());
        return new class_3545<>(true, 5L);
    }

    public void triggerVFX(class_1309 entity, class_3218 world) {
        float scaleFactor = 1.0f;

        // With scaleFactor 1.0 the merge runs from time 12 to 28. Only these two values scale;
        // mergeIdleDuration stays 8. With 0.5 the merge would start at 6 while blue still spawns
        // at 8, and the null checks in updateBlueEntity would cover steps 6 and 7.
        int mergeStartTime = (int) (12 * scaleFactor);
        int mergeDuration = (int) (16 * scaleFactor);
        int mergeIdleDuration = 8;
        // Applied once to the caster before the task is scheduled, separately from the
        // ModEffects.STUN that onMerge applies later.
        entity.method_6092(new class_1293(class_1294.field_5909, 80, 1));

        // One step every 50 ms. Timeline: 0 clasp animation; 2 red spawns; 8 blue spawns; 12–28
        // the orbs are pulled in; 22 mix sound; 28 impact and flash; 36 merge; 37 onward idle
        // count; 71 shot and cancel, about 3.55 s after start.
        new ScheduledTask() {
            private int purpleIdleTime = 0;
            private int time = 0;
            // Captured once at creation and used only for mixPos, so the flash at step 28 keeps
            // the starting direction even if the caster has turned.
            private final class_243 rotationalVector = entity.method_5720();
            // Captured at start for the step-28 Glow7 effect, then overwritten at step 36, so
            // onMerge and onShoot use the caster's angles from the merge step.
            float yaw = entity.method_5791();
            float pitch = entity.method_36455();
            private class_243 mainPos = entity.method_33571().method_1019(rotationalVector.method_1021(1.2));
            private RedEntity redEntity;
            private BlueEntity blueEntity;
            private double initialOffsetDistance = 2.0;
            private LimitlessPurpleEntity purpleEntity;

            @Override
            public void run() {
                // Recomputed every step from the caster's current method_33571 and method_5720, so
                // the orbs and the merge point follow the caster while the sequence runs.
                mainPos = entity.method_33571().method_1019(entity.method_5720().method_1021(1.2));
                // Start of the animation
                if (time == 0) {
                    applyHandAnimation(entity, "clasp_hands");
                }

                // Super start of the actual animation
                if (time == 2) {
                    // Step 2 only: red appears first, and until step 12 nothing moves it, so it
                    // stays where createRed placed it.
                    world.method_8396(null, class_2338.method_49638(mainPos), ModSounds.AEC_WHOOSH_AIR_CLOTH_4,
                            entity.method_5634(), 0.25f, 1.25f);

                    // Spawn red at the initial side offset
                    redEntity = createRed(world, entity, mainPos, initialOffsetDistance);
                    playSummonSound(world, entity, class_2338.method_49638(mainPos));
                }

                // Blue is tied to mergeIdleDuration (8), not to mergeStartTime, so it spawns four
                // steps before the pull begins.
                if (time == mergeIdleDuration) {
                    blueEntity = createBlue(world, entity, mainPos, initialOffsetDistance);

                    playSummonSound(world, entity, class_2338.method_49638(mainPos));

                }


                // Apply general movement
                if (time >= mergeStartTime && time <= mergeStartTime + mergeDuration) {
                    // Calculate interpolation progress
                    double t = (double) (time - mergeStartTime) / mergeDuration;
                    // The sixth power keeps the orbs nearly apart for most of the merge. At step
                    // 20, t = 8/16 = 0.5, which becomes 0.015625, giving an offset of 2 × 0.984375
                    // = 1.96875. At step 28, t = 1 and the offset is 0.
                    t = t * t * t * t * t * t;

                    // Gradually decrease offset to zero
                    double currentOffsetDistance = initialOffsetDistance * (1 - t);

                    // Update positions of redEntity and blueEntity based on interpolation
                    updateRedEntity(entity, mainPos, currentOffsetDistance, redEntity);
                    updateBlueEntity(entity, mainPos, currentOffsetDistance, blueEntity);

                } else if (time > mergeStartTime + mergeDuration + mergeIdleDuration) {
                    // Keep entities merged at mainPos
                    if (redEntity != null) {
                        redEntity.method_33574(mainPos);
                    }
                    if (blueEntity != null) {
                        blueEntity.method_33574(mainPos);
                    }
                    // purpleIdleTime only counts after the merge step, so it becomes 1 at step 37.
                    purpleIdleTime++;

                }

                // Step 22, six steps before the pull ends, so the mix sound leads the impact at
                // step 28.
                if (time == mergeStartTime + mergeDuration - 6) {
                    world.method_8396(null, class_2338.method_49638(mainPos), ModSounds.AEC_PURPLE_MIX,
                            entity.method_5634(), 1.0f, 1.5f);
                }

                // Step 28, the last pull step, when the offset has reached 0.
                if (time == mergeStartTime + mergeDuration) {
                    applyImpactFrames(entity);
                    // 400 ms is eight 50 ms steps, so the second impact lands around step 36, the
                    // merge step. It runs on its own task and is not cancelled with the main one.
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            applyImpactFrames(entity);
                        }
                    }.runTaskLater(400, TimeUnit.MILLISECONDS);
                    // Uses the yaw and pitch captured at start, because they are not refreshed
                    // until step 36.
                    Glow7ParticleEffect mixParticleEffect = new Glow7ParticleEffect(-yaw, pitch, 0, 2f, true, 0, 9, 0xEA47FF, 0xEA47FF, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                            SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
                    MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(0, 0, 0, 0.25f, false, 0, 6, 0xEA47FF, 0xEA47FF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                            SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);

                    // mixPos is mainPos shifted by −0.1 along the starting direction.
                    class_243 mixPos = mainPos.method_1019(rotationalVector.method_1021(-0.1));

                    Vector3f color = MathUtils.intToColorVector(0xEA47FF);

                    ParticleUtils.spawnFlashEffect(world, mixPos, color, 10);


                    // 200 MiniSpark particles at one point, while the Glow7 effect below is
                    // spawned once.
                    world.method_14199(miniSparkParticleEffect, mixPos.field_1352, mixPos.field_1351, mixPos.field_1350, 200, 0, 0, 0, 1);

                    world.method_14199(mixParticleEffect, mixPos.field_1352, mixPos.field_1351, mixPos.field_1350, 1, 0, 0, 0, 1);


                }


                // Merge red and blue into purple
                if (time == mergeStartTime + mergeDuration + mergeIdleDuration) {
                    // Re-read here so the projectile and shot effects match the caster's facing at
                    // the merge step.
                    yaw = entity.method_5791();
                    pitch = entity.method_36455();
                    applyHandAnimation(entity, "powerful_one_handed_spell");
                    // purpleEntity is set before purpleIdleTime can start counting, so onShoot
                    // always gets the object spawnPurpleVFX returned.
                    purpleEntity = onMerge(entity, world, redEntity, blueEntity, yaw, pitch);
                }
                // Incremented before this check in the same run: 1 at step 37, 35 at step 71.
                if (purpleIdleTime >= 35) {
                    onShoot(purpleEntity, entity, world, yaw, pitch);
                    applyHandAnimation(entity, "none");
                    purpleIdleTime = 0;
                    // Reset and cancel end the sequence; time++ below still runs once in this
                    // call.
                    this.cancel();
                }

                // Incremented last, so the first run sees time 0 and each check above matches
                // exactly one step.
                time++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }


    /**
     * Only a class_3222 gets the first-person animation; any other class_1309 caster gets none.
     */
    private void applyHandAnimation(class_1309 entity, String animationName) {
        if (entity instanceof class_3222 player) {
            PlayerManager.serverPlayFPAnimation(player, animationName); // Trigger FP animation on the server
        }
    }

    /**
     * Called at step 28, again about 400 ms later, and once in onShoot. Callers that are not
     * class_3222 get no effect.
     */
    public static void applyImpactFrames(class_1309 entity) {
        if (entity instanceof class_3222 player) {
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
            SatinUtil.playColorEffect(player, 0xFFFFFF, 0, 0xFFFFFF, 1, 2, 4, 1
            );
        }
    }

    /**
     * Called only at step 36. Each orb gets method_5768 if present, then the caster is given
     * ModEffects.STUN with 60 and 0.
     */
    private LimitlessPurpleEntity onMerge(class_1309 entity, class_3218 world, RedEntity redEntity, BlueEntity blueEntity, float yaw, float pitch) {
        if (redEntity != null) {
            redEntity.method_5768();
        }
        if (blueEntity != null) {
            blueEntity.method_5768();
        }
        entity.method_6092(new class_1293(ModEffects.STUN, 60, 0));
        // The projectile is positioned from the caster's method_33571 and method_5720 at this
        // step, not from mainPos where the orbs met.
        return spawnPurpleVFX(entity, entity.method_33571(), entity.method_5720(), world, yaw, pitch);
    }

    /**
     * purpleEntity comes from onMerge and is non-null whenever the task reaches this call.
     */
    private void onShoot(LimitlessPurpleEntity purpleEntity, class_1309 entity, class_3218 world, float yaw, float pitch) {
        applyImpactFrames(entity);
        class_243 pos = purpleEntity.method_19538();
        MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(0, 0, 0, 0.25f, false, 1, 10, 0xEA47FF, 0xEA47FF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
        world.method_14199(miniSparkParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 500, 0, 0, 0, 1);
        world.method_8396(null, class_2338.method_49638(pos), ModSounds.AEC_BOOM_1,
                entity.method_5634(), 1.5f, 1.25f);

        // Positions use the caster's current method_5720 and method_33571, while yaw and pitch are
        // the step-36 values passed in.
        purpleShotVFX(entity, entity.method_5720(), entity.method_33571(), world, yaw, pitch);

        // The two circles sit 4 and 8 along the caster's method_5720 from method_33571, sized 1
        // and 0.8.
        class_243 circlePos = entity.method_33571().method_1019(entity.method_5720().method_1021(4));
        class_243 ringsPos = entity.method_33571().method_1019(entity.method_5720().method_1021(8));
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, circlePos, 0xFFFFFF, 1f, 10, -yaw, -pitch + 90f, 0);

        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, ringsPos, 0xFFFFFF, 0.8f, 8, -yaw, -pitch + 90f, 0);
        // The third circle is added at the caster's method_19538 only when method_24828 is true.
        boolean isOnFloor = entity.method_24828();
        if (isOnFloor) {
            net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, entity.method_19538(), 0xFFFFFF, 0.8f, 20, 0, 0, 0);
        }
        // setMove is called last, after every shot effect has been placed around the projectile's
        // current position.
        purpleEntity.setMove(true);
    }


    /**
     * Builds the projectile passed to onShoot. It is spawned with setScale(0) and
     * setExplosionVFX(false), and carries getDamage() and the caster as arguments.
     */
    public LimitlessPurpleEntity spawnPurpleVFX(class_1309 entity, class_243 pos, class_243 direction, class_3218 world, float yaw, float pitch) {
        int purpleScale = 8;
        // purpleScale (8) sets how far from pos the projectile is placed along direction after
        // method_1029. The same value is passed to setExplosionRadius.
        pos = pos.method_1019(direction.method_1029().method_1021(purpleScale));
        LimitlessPurpleEntity purple = new LimitlessPurpleEntity(world, direction.method_46409(), 3f, 100, false, entity, getDamage(), entity.method_36454(), 1.5f);
        purple.method_5875(true);
        purple.method_7432(entity);
        purple.setExplosionVFX(false);
        purple.method_33574(pos);
        purple.setScale(0);
        purple.setExplosionRadius(purpleScale);
        world.method_8649(purple);
        // The fourth argument is purpleScale + 8 = 16. The effect is paired with
        // PURPLE_BUILD_UP_FOLLOW_ENTITY_BEHAVIOR and the new entity's method_5628 value.
        PurpleParticleEffect purpleParticleEffect = new PurpleParticleEffect(0, 0, 0, purpleScale + 8, true, 0, 999999999, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.PURPLE_BUILD_UP_FOLLOW_ENTITY_BEHAVIOR), purple.method_5628(), SpecterClient.specterShaderProgram);
        world.method_14199(purpleParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 1);
        MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(0, 0, 0, 0.25f, false, 0, 6, 0xF8C5FF, 0xF8C5FF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
        world.method_14199(miniSparkParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 200, 0, 0, 0, 1);
        // These two circles differ only in their last angle, +45 and −45; the three after them
        // vary size, color and the pitch argument.
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos, 0xFFFFFF, 2f, 10, yaw, -pitch, 45);
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos, 0xFFFFFF, 2f, 10, yaw, -pitch, -45);

        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos, 0xFFFFFF, 4f, 40, yaw, -pitch, 0);

        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos, 0xC303FF, 1.5f, 20, yaw, -pitch + 45, 45);
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos, 0xC303FF, 1.5f, 20, yaw, -pitch - 45, 45);

        // Computed from the caster's method_19538 and method_5720 with factor 2, and used only in
        // the method_24828 branch.
        class_243 entityEffectPos = entity.method_19538().method_1020(entity.method_5720().method_1021(2));
        boolean isOnFloor = entity.method_24828();
        if (isOnFloor) {
            SmokeFluffLateralParticleEffect smokeFluffLateralParticleEffect = new SmokeFluffLateralParticleEffect(-yaw - 90, 0, 0, 2f, true, 0, 60, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), purple.method_5628(), SpecterClient.specterShaderProgram);

            world.method_14199(smokeFluffLateralParticleEffect, entityEffectPos.field_1352, entityEffectPos.field_1351 + 2, entityEffectPos.field_1350, 1, 0, 0, 0, 1);

            SmokeDriftDualParticleEffect smokeDriftDualParticleEffect = new SmokeDriftDualParticleEffect(0, 0, 0, 10f, true, 0, 6, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.HORIZONTAL_BILLBOARD.ordinal(), 2,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), purple.method_5628(), SpecterClient.specterShaderProgram);
            // Takes x and z from the projectile position but y from entityEffectPos plus 9.5.
            class_243 driftPos = new class_243(pos.field_1352, entityEffectPos.field_1351 + 9.5, pos.field_1350);
            world.method_14199(smokeDriftDualParticleEffect, driftPos.field_1352, driftPos.field_1351, driftPos.field_1350, 1, 0, 0, 0, 1);
        }


        return purple;
    }

    /**
     * The null check covers steps 12 and later before blue exists under other scale factors, and
     * any orb that was never created.
     */
    private static void updateRedEntity(class_1309 entity, class_243 mainPos, double offsetDistance, RedEntity redEntity) {
        if (redEntity != null) {
            class_243 leftOffset = calculateLeftDirection(entity).method_1021(offsetDistance);
            class_243 newPos = mainPos.method_1019(leftOffset);
            redEntity.method_33574(newPos);
        }
    }

    /**
     * Mirrors updateRedEntity on the opposite side, using calculateRightDirection.
     */
    private static void updateBlueEntity(class_1309 entity, class_243 mainPos, double offsetDistance, BlueEntity blueEntity) {
        if (blueEntity != null) {
            class_243 rightOffset = calculateRightDirection(entity).method_1021(offsetDistance);
            class_243 newPos = mainPos.method_1019(rightOffset);
            blueEntity.method_33574(newPos);
        }
    }

    /**
     * The two direction helpers differ only in the sign of the y value passed to method_1036. The
     * create and update methods both use them, so each orb's spawn and its pull lie on the same
     * side.
     */
    private static class_243 calculateLeftDirection(class_1309 entity) {
        class_243 forward = entity.method_5720();
        return forward.method_1036(new class_243(0, 1, 0)).method_1029();
    }

    private static class_243 calculateRightDirection(class_1309 entity) {
        class_243 forward = entity.method_5720();
        return forward.method_1036(new class_243(0, -1, 0)).method_1029();
    }


    /**
     * Spawns the red orb at mainPos plus the left direction times offsetDistance. It has zero
     * custom scale and zero damage, and gets method_18800(0, 0, 0), which blue does not.
     */
    public static RedEntity createRed(class_3218 world, class_1309 entity, class_243 mainPos, double offsetDistance) {
        RedEntity red = new RedEntity(ModEntities.RED_ENTITY, world);
        class_243 leftOffset = calculateLeftDirection(entity).method_1021(offsetDistance);
        class_243 newPos = mainPos.method_1019(leftOffset);
        red.method_5875(true);
        red.method_7432(entity);
        red.method_5719(entity);
        red.method_23327(newPos.field_1352, newPos.field_1351, newPos.field_1350);
        red.method_18800(0, 0, 0);
        red.setCustomScale(new Vector3f(0, 0, 0));
        red.setActive(true);
        red.setDamage(0);
        world.method_8649(red);
        // Paired with FOLLOW_ENTITY_BEHAVIOR and red's method_5628 value, so it must run after
        // method_8649 has added the entity.
        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(0, 0, 0, 1.5f, true, 0, 8, 0xF20000, 0xF20000, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);
        world.method_14199(impactSmallParticleEffect, newPos.field_1352, newPos.field_1351, newPos.field_1350, 1, 0, 0, 0, 1);
        redVFX(red, world);
        return red;
    }

    /**
     * Same setup as createRed, but on the right side and without the method_18800 call.
     */
    public static BlueEntity createBlue(class_3218 world, class_1309 entity, class_243 mainPos, double offsetDistance) {
        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, world);
        class_243 rightOffset = calculateRightDirection(entity).method_1021(offsetDistance);
        class_243 newPos = mainPos.method_1019(rightOffset);
        blue.method_5875(true);
        blue.method_7432(entity);
        blue.method_5719(entity);
        blue.method_23327(newPos.field_1352, newPos.field_1351, newPos.field_1350);
        blue.setCustomScale(new Vector3f(0, 0, 0));
        blue.setActive(true);
        blue.setDamage(0);
        world.method_8649(blue);
        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(0, 0, 0, 1.5f, true, 0, 8, 0x8F2, 0x8F2, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);
        world.method_14199(impactSmallParticleEffect, newPos.field_1352, newPos.field_1351, newPos.field_1350, 1, 0, 0, 0, 1);
        blueVFX(blue, world);
        return blue;
    }


    /**
     * Three effects paired with FOLLOW_ENTITY_BEHAVIOR and red's method_5628 value, spawned at
     * red's current coordinates. blueVFX repeats this with different colors.
     */
    private static void redVFX(RedEntity red, class_3218 world) {
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(0, 0, 0, 1.5F, true, 0, 999999999, 0xFF5F3E, 0xFF5F3E, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(0, 0, 0, 1.0F, true, 0, 999999999, 0xBE0201, 0xBE0201, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);
        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(0, 0, 0, 1.5F, true, 0, 999999999, 0xBE0201, 0xBE0201, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), red.method_5628(), SpecterClient.specterShaderProgram);

        world.method_14199(ambienceEffect, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect2, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, red.method_23317(), red.method_23318(), red.method_23321(), 1, 0, 0, 0, 1);
    }

    private static void blueVFX(BlueEntity blue, class_3218 world) {
        Glow5ParticleEffect mainParticleEffect = new Glow5ParticleEffect(0, 0, 0, 1.5F, true, 0, 999999999, 0x55FFFF, 0x55FFFF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);
        Glow1ParticleEffect ambienceEffect = new Glow1ParticleEffect(0, 0, 0, 1f, true, 0, 999999999, 0x5555FF, 0x5555FF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);
        Glow6ParticleEffect ambienceEffect2 = new Glow6ParticleEffect(0, 0, 0, 1.5f, true, 0, 999999999, 0x5555FF, 0x5555FF, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.FOLLOW_ENTITY_BEHAVIOR), blue.method_5628(), SpecterClient.specterShaderProgram);

        world.method_14199(ambienceEffect, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(ambienceEffect2, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
        world.method_14199(mainParticleEffect, blue.method_23317(), blue.method_23318(), blue.method_23321(), 1, 0, 0, 0, 1);
    }

    /**
     * Places the shot effects along rotationVector from eyePos at 2, 2.25, 3.5, 4, 4.5 and 5.5.
     * The large spark and giant impact share the point at 2.
     */
    public static void purpleShotVFX(class_1309 entity, class_243 rotationVector, class_243 eyePos, class_3218 world, float yaw, float pitch) {
        class_243 trailParticlePos = eyePos.method_1019(rotationVector.method_1021(4));
        class_243 impactGiantParticlePos = eyePos.method_1019(rotationVector.method_1021(2));
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(2.25));
        class_243 impactSmallParticlePos = eyePos.method_1019(rotationVector.method_1021(4.5));

        class_243 impactMiniParticlePos1 = eyePos.method_1019(rotationVector.method_1021(3.5));
        class_243 impactMiniParticlePos = eyePos.method_1019(rotationVector.method_1021(5.5));

        int mainColor = 0xC303FF;
        int secondaryColor = 0xF8C5FF;


        ImpactHitSparkLargeParticleEffect impactHitSparkLargeParticleEffect = new ImpactHitSparkLargeParticleEffect(-yaw, pitch, 0, 2f, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);

        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(-yaw, pitch - 90f, 0, 1f, true, 0, 8, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.FREE.ordinal(),
                4, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);
        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(-yaw, pitch, 0, 2f, false, 0, 6, secondaryColor, secondaryColor, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);
        ImpactMiniParticleEffect impactMiniParticleEffect1 = new ImpactMiniParticleEffect(-yaw, pitch, 0, 2f, false, 0, 6, secondaryColor, secondaryColor, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);

        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(-yaw, pitch, 0, 4f, false, 0, 6, secondaryColor, secondaryColor, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);
        ImpactGiantParticleEffect impactGiantParticleEffect = new ImpactGiantParticleEffect(-yaw, pitch, 0, 4f, false, 0, 6, mainColor, mainColor, false, RotationalParticle.RenderType.FREE.ordinal(), 4,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);
        Trail1ParticleEffect trail1ParticleEffect = new Trail1ParticleEffect(-yaw, pitch + 90f, 0, 4f, false, 0, 7, mainColor, mainColor, false, RotationalParticle.RenderType.FREE.ordinal(), 0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram);


        world.method_14199(impactHitSparkLargeParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect1, impactMiniParticlePos1.method_10216(), impactMiniParticlePos1.method_10214(), impactMiniParticlePos1.method_10215(), 1, 0, 0, 0, 1);

        world.method_14199(sparkParticleEffect, sparkVfxPos.method_10216(), sparkVfxPos.method_10214(), sparkVfxPos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactMiniParticleEffect, impactMiniParticlePos.method_10216(), impactMiniParticlePos.method_10214(), impactMiniParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactSmallParticleEffect, impactSmallParticlePos.method_10216(), impactSmallParticlePos.method_10214(), impactSmallParticlePos.method_10215(), 1, 0, 0, 0, 1);
        world.method_14199(impactGiantParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(), 1, 0, 0, 0, 1);

        world.method_14199(trail1ParticleEffect, trailParticlePos.method_10216(), trailParticlePos.method_10214(), trailParticlePos.method_10215(), 1, 0, 0, 0, 1);
        // Two library particle types added at the same point at 2, with counts 20 and 1.
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 20);

        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);

    }


    /**
     * Plays three library sounds at one position, the first two with 1.0 and the third with 1.5 as
     * the last argument. Called once when red spawns and once when blue spawns.
     */
    private void playSummonSound(class_3218 world, class_1309 entity, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_19197,
                entity.method_5634(), 0.25f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698,
                entity.method_5634(), 0.25f, 1.0f);
        world.method_8396(null, pos, class_3417.field_23116,
                entity.method_5634(), 0.25f, 1.5f);
    }

    /**
     * Left empty; this ability's sounds come from the task in triggerVFX, playSummonSound and
     * onShoot.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {

    }
}
