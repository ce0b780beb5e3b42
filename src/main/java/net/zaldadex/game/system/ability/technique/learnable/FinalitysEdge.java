/*
 * Runs a four-slash combo as a scheduled task that steps every 20 ms. Steps 0, 2, 4 and 6 raycast
 * forward, spawn a slash effect, play the layered sounds and swing the main hand. Steps 1 and 5
 * add spark and impact particles, and step 10 casts the ability registered as heavy_blow; the task
 * cancels itself at step 11. Every step damages and knocks back each living entity in the latest
 * raycast list. cast returns (true, 0L) right after scheduling, before any step has run.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class FinalitysEdge extends Ability {

    public FinalitysEdge(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }
    /**
     * Only schedules the task; the step counter and hit list live in the anonymous task instance,
     * so each cast gets its own copy of both.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        new ScheduledTask() {
            // Counts runs of this task: it is 0 on the first run and is incremented at the end of
            // each run that is not cancelled.
            int t = 0;
            // Holds the last raycast's results and is replaced only on steps 0, 2, 4 and 6, so the
            // damage loop reuses it on the steps between. The step-0 list is hit on steps 0 and 1,
            // step 2's on 2 and 3, step 4's on 4 and 5, and step 6's on steps 6 through 10.
            List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            final int maxTicks = 11;
            @Override
            public void run() {
                // Steps 0 through 10 do work; the twelfth run, when t reaches 11, only cancels,
                // about 220 ms after the first run at the 20 ms period.
                if (t >= maxTicks) {
                    this.cancel();
                    return;
                }

                if (t == 0) {
                    // Raycast from method_33571 along method_5720 with arguments 4 and 0.5. The
                    // slash sits 1.2 along that vector from the player's position raised 1.5 on y,
                    // drawn with yaw plus 180, unchanged pitch and a roll of +25.
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4d, 0.5d);
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(1.2f)), 180f + player.method_5791(), player.method_36455(), 25f);
                    playSound(player, player.method_24515(), player.method_51469());
                    player.method_23667(class_1268.field_5808, true);
                }
                if (t == 1) {
                    // The particles land 2.0 along the vector, past the 1.2 of the slash, one step
                    // after the step-0 slash.
                    spawnImpactVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(2.0f)), player.method_51469());
                }
                if (t == 2) {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4d, 0.5d);
                    // The second slash keeps the yaw unrotated, mirrors pitch as 180 minus pitch
                    // and uses a roll of -25; for example, a pitch of 10 gives 170.
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(1.2f)), player.method_5791(), 180f - player.method_36455(), -25f);
                    playSound(player, player.method_24515(), player.method_51469());
                    player.method_23667(class_1268.field_5808, true);
                }
                if (t == 4) {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4d, 0.5d);
                    // Same orientation as step 0 but with a roll of -25, so across the four
                    // slashes the orientation alternates and the roll runs +25, -25, -25, +25.
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(1.2f)), 180f + player.method_5791(), player.method_36455(), -25f);
                    playSound(player, player.method_24515(), player.method_51469());
                    player.method_23667(class_1268.field_5808, true);
                }
                if (t == 5) {
                    spawnImpactVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(2.0f)), player.method_51469());
                }
                if (t == 6) {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4d, 0.5d);
                    // Mirrors step 2's orientation, with a roll of +25.
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5d, player.method_23321())
                            .method_1019(player.method_5720().method_1021(1.2f)), player.method_5791(), 180f - player.method_36455(), 25f);
                    playSound(player, player.method_24515(), player.method_51469());
                    player.method_23667(class_1268.field_5808, true);
                }
                if (t == maxTicks - 1) {
                    // Step 10 hands off to the heavy_blow ability with 0L. requireNonNull throws
                    // if nothing is registered under that id, which ends this run before the
                    // damage loop and before t advances.
                    Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("heavy_blow")).onCast(player, 0L);
                }
                // Runs on every step, not only on raycast steps; non-entity hits and non-living
                // entities are skipped.
                if (hitResults != null) {
                    for (RaycastUtils.HitResult hitResult : hitResults) {
                        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                            class_1297 entity = hitResult.getEntity();

                            if (entity instanceof class_1309 livingEntity) {
                                // The amount comes from getHPDamage(player), and the source from
                                // ModDamageTypes with the FINALITYS_EDGE key and the player passed
                                // in.
                                livingEntity.method_5643(ModDamageTypes.of(player.method_5770(), ModDamageTypes.FINALITYS_EDGE, player), getHPDamage(player));

                                // Knockback uses a strength of 0.08 and the player-minus-target
                                // offsets on x and z; for example, a player at x 0 and a target at
                                // x 2 give an xRatio of -2.
                                double xRatio = player.method_23317() - entity.method_23317();
                                double zRatio = player.method_23321() - entity.method_23321();

                                livingEntity.method_6005(0.08d, xRatio, zRatio);
                            }
                        }
                    }
                }
                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Four sounds are layered on each slash step, each with null so no listener is excluded;
        // volumes are 0.5, 0.5, 0.5 and 1, and pitches are 2, 2, 1 and 1.
        world.method_8396(null, pos, ModSounds.EXPLODE, entity.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1f, 1f);
    }
    private void spawnImpactSlashVFX(class_3222 player, class_243 pos, float yaw, float pitch, float roll) {
        // Scaled 3.5 by 1 by 3.5 with color 0xFFFFFF; the roll is applied through setSpinZ.
        ImpactSlash64VFX vfx = new ImpactSlash64VFX(ModEntities.IMPACT_SLASH64_VFX, player.method_51469(), new class_243(3.5f, 1f, 3.5f), 0xFFFFFF);
        vfx.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        vfx.setRot(yaw, pitch);
        vfx.setSpinZ(roll);
        player.method_51469().method_8649(vfx);
    }
    /**
     * Static, so it needs only an entity, a position and a world. It spawns a spark effect offset
     * back from pos and an impact effect at pos itself, each with one spawn call.
     */
    public static void spawnImpactVFX(class_1309 entity, class_243 pos, class_3218 world) {
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -entity.method_36454(),
                entity.method_36455() - 90,
                0,
                1,
                true,
                0,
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

        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(
                -entity.method_5791(),
                entity.method_36455(),
                0,
                2,
                false,
                0,
                6,
                0xFFFFFF,
                0xFFFFFF,
                false,
                RotationalParticle.RenderType.FREE.ordinal(),
                0,
                SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(),
                SpecterClient.specterShaderProgram
        );

        // Multiplying method_5720 by -0.25 moves the spark a quarter unit back along it; for
        // example, pos (0, 65, 2) with vector (0, 0, 1) gives (0, 65, 1.75).
        class_243 sparkVfxPos = pos.method_1019(entity.method_5720().method_1021(-0.25));
        world.method_14199(sparkParticleEffect, sparkVfxPos.field_1352, sparkVfxPos.field_1351, sparkVfxPos.field_1350, 0,
                0d, 0d, 0d, 1);
        world.method_14199(impactSmallParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 0,
                0d, 0d, 0d, 1);
    }
}
