/*
 * Casts on a living entity found by a raycast of length `distance` (with 0.2 as the last argument)
 * along the look direction. The cast succeeds only when the caster's `ITEVisualizer` has that
 * entity tagged. On success it plays the snap animation and sound and returns true at once. A task
 * 1000 ms later runs `enlarge`, which stuns, damages and spawns sounds, shader effects, particles
 * and effect entities at the target, and then untags it. Every other outcome sends the translated
 * "no_entity" error message to the caster and returns false.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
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

public class HairpinEnlargement  extends Ability {
    /**
     * Ray length in blocks, fixed at construction from `rangeInBlocks`.
     */
    private final double distance;

    public HairpinEnlargement(String id, float damage, float cooldown, float cost, double rangeInBlocks, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        distance = rangeInBlocks;
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::onCast));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> onCast(class_3222 player) {
        class_243 startPos = player.method_33571();
        class_243 dir = player.method_5720();

        // Only the single hit returned by `performRaycast` is examined.
        RaycastUtils.HitResult result = RaycastUtils.performRaycast(player, player.method_51469(), startPos, dir, distance, 0.2);

        // Requires both an entity hit and a living entity; binds it as `le` for the delayed task.
        if (result.getType() == RaycastUtils.HitType.ENTITY && result.getEntity() instanceof class_1309 le) {
            // The visualizer is looked up by the caster's `method_5667()` value, so each caster
            // has their own tag set.
            if (ITEVisualizer.getITEVisualizer(player.method_5667()) != null) {
                ITEVisualizer visualizer = ITEVisualizer.getITEVisualizer(player.method_5667());

                if (visualizer != null && visualizer.taggedEntityExists(le)) {
                    PlayerManager.serverPlayFPAnimation(player, "snap");
                    playSound(player, player.method_24515(), player.method_51469());
                    // Captures `player`, `le` and `visualizer`. The effect and the untagging both
                    // happen 1000 ms after the cast, after the snap animation has started.
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            enlarge(player, le);
                            // The tag is removed only after `enlarge` runs, inside the delayed
                            // task.
                            visualizer.removeTaggedEntity(le);
                        }
                    }.runTaskLater(1000L, TimeUnit.MILLISECONDS);

                    // Success is returned immediately, before the delayed damage is applied.
                    return new class_3545<>(true, 0L);
                }
            }
        }

        // This message covers every failure: a miss, a non-living hit, no visualizer, or an
        // untagged entity.
        class_2561 message = class_2561.method_43471("projectjjk.ability.hairpin_enlargement.error.no_entity")
                .method_27692(class_124.field_1054);

        player.method_7353(message, true);

        return new class_3545<>(false, 0L);
    }

    private void enlarge(class_3222 player, class_1309 target) {
        if (target instanceof class_3222 p) {
            // Player targets are stunned through `PlayerManager.stunPlayer(p, 2)`; other living
            // entities instead get a `ModEffects.STUN` effect built with 50 and 1.
            PlayerManager.stunPlayer(p, 2);
        } else target.method_6092(new class_1293(ModEffects.STUN, 50, 1));

        // Damage uses the `HAIRPIN_ENLARGEMENT` type credited to the caster, with the amount from
        // `getHPDamage(player)`.
        target.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.HAIRPIN_ENLARGEMENT, player), getHPDamage(player));

        // Three sounds play at the target's block position, not at the caster's.
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), class_3417.field_14896.comp_349(), player.method_5634(), 0.25f, 2.0f);
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.BLACK_FLASH_IMPACT, player.method_5634(), 2f, 2f);
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.GOO_FOLEY, player.method_5634(), 0.25f, 1.5f);
        // Both shader effects are applied to the caster only, never to the target.
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 8);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 4);

        // Blood is spawned at the target's `method_33571()` position, with a zero vector as the
        // second argument.
        new BloodParticleEffect(10, new class_243(0, 0, 0), target.method_33571(), player.method_51469());
        ParticleUtils.spawnFlashEffect(player.method_51469(), target.method_19538().method_1031(0, 1, 0), new Vector3f(44F / 255, 232F / 255, 245F / 255), 3);

        FlashStrike64VFX strike = new FlashStrike64VFX(ModEntities.FLASH_STRIKE64_VFX, target.method_37908(), new class_243(6.5, 0.5, 6.5), 0xEBFB);

        // The offset (1, 0, 0) is rotated by the negated player yaw so it follows the caster's
        // facing; the strike is then raised 2 blocks above that point.
        class_243 offset = new class_243(1, 0, 0);
        class_243 rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        class_243 targetPos = target.method_19538().method_1019(rotatedOffset);

        strike.method_23327(targetPos.method_10216(), targetPos.method_10214() + 2, targetPos.method_10215());
        strike.setRot(player.method_5791(), -90);
        target.method_37908().method_8649(strike);

        // The second strike sits 1 block above the target's own position, with no offset, and is
        // rotated to +90 where the first used -90.
        FlashStrike64VFX2 strike2 = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, target.method_37908(), new class_243(5, 0.5, 5), 0xEBFB);

        strike2.method_23327(target.method_23317(), target.method_23318() + 1, target.method_23321());
        strike2.setRot(player.method_5791(), 90);
        target.method_37908().method_8649(strike2);

        SparkVFX spark1 = new SparkVFX(ModEntities.SPARK_VFX, target.method_37908(), new class_243(2, 2, 2), 0x181425);

        // The sparks reuse the offset-and-rotate pattern with vertical offsets of 1 and 0.5. They
        // are angled at yaw + 90 / 45 and yaw - 90 / 135 respectively.
        offset = new class_243(0, 1, 0);
        rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        targetPos = target.method_19538().method_1019(rotatedOffset);

        spark1.method_23327(targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215());
        spark1.setRot(player.method_36454() + 90, 45);
        target.method_37908().method_8649(spark1);

        SparkVFX spark2 = new SparkVFX(ModEntities.SPARK_VFX, target.method_37908(), new class_243(2, 2, 2), 0x181425);

        offset = new class_243(0, 0.5, 0);
        rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        targetPos = target.method_19538().method_1019(rotatedOffset);

        spark2.method_23327(targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215());
        spark2.setRot(player.method_36454() - 90, 135);
        target.method_37908().method_8649(spark2);

        // Both final particle bursts are centred 1 block above the target's feet.
        ParticleUtils.spawnParticleForAll(player.method_51469(), target.method_19538().method_1031(0, 1, 0), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0f, 1);
        ParticleUtils.spawnParticleForAll(player.method_51469(), target.method_19538().method_1031(0, 1, 0), new Vector3f(0, 1, 0), class_2398.field_38002, 0f, 1);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // The snap sound plays at the caster's position with volume 2 and pitch 1.
        world.method_8396(null, pos, ModSounds.SNAP, entity.method_5634(), 2, 1);

    }
}
