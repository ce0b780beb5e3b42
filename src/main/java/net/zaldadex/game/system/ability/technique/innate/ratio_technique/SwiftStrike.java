/*
 * Performs a dash attack: `addHoldFunctions` registers `cast` with an `IntervalThreshold(0)`, and
 * `cast` plays sounds, hit-scans 10 blocks along the look direction, dashes the player 10 and
 * damages every entity the scan hit. If the player has the `ModEffects.OVERTIME` effect, `cast`
 * hands the whole action to `overtimeCast`. That path also spawns visual effects and returns a
 * negative cooldown value computed from the registered "overtime" ability. Both paths report
 * success, and the `Long` in the returned pair is the cooldown adjustment.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class SwiftStrike extends Ability {
    public SwiftStrike(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        // Adds this ability's pair to `holdFunctions` before delegating to
        // `super.addHoldFunctions()`.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        if (player.method_6059(ModEffects.OVERTIME)) return overtimeCast(player);
        playSound(player, player.method_24515(), player.method_51469());
        // The scan runs before the dash, so it measures from the eye position and look direction
        // the player had before moving.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, player.method_51469(), player.method_33571(), player.method_5720(), 10D, 1);
        // Set to true just before the dash and reset to false by the task scheduled below.
        player.method_5684(true);
        PlayerManager.dashPlayer(player, 10);

        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                // Every entity-type hit takes the same `getHPDamage(player)` amount with the
                // `SWIFT_STRIKE` damage type credited to the player. Block or other hit types are
                // skipped.
                hitResult.getEntity().method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.SWIFT_STRIKE, player), getHPDamage(player));
            }
        }

        new ScheduledTask() {
            @Override
            public void run() {
                player.method_5684(false);
            }
        }.runTaskLater(20L, TimeUnit.MILLISECONDS);

        // A second value of 0 leaves the cooldown unchanged.
        return new class_3545(true, 0L);
    }

    public class_3545<Boolean, Long> overtimeCast(class_3222 player) {
        // Looked up by the string id; `requireNonNull` at the return throws if nothing is
        // registered under "overtime", and by then the damage has already been dealt.
        Overtime overtime = (Overtime) AbilityRegistry.getAbilityByIdentifier("overtime");

        playSound(player, player.method_24515(), player.method_51469());
        // Called before the dash, so the effects anchor at the position the player dashes from.
        swiftStrikeVFX(player);
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, player.method_51469(), player.method_33571(), player.method_5720(), 10D, 1);
        PlayerManager.dashPlayer(player, 10);

        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                hitResult.getEntity().method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.SWIFT_STRIKE, player), getHPDamage(player));
            }
        }
        // Negative value shortens the cooldown by the overtime reduction percentage
        return new class_3545(true, (long) (-1F * (getCooldown() * (Objects.requireNonNull(overtime).getOvertimeCooldownReductionPercentage() / 100F))));
    }

    /**
     * Places every effect at the player's current feet position. Each uses yaw + 180, so it faces
     * opposite the look direction, and each mover targets a point 1.5 blocks behind the player
     * (`dir` scaled by -1.5).
     */
    private void swiftStrikeVFX(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 pos = player.method_19538();
        class_243 dir = player.method_5720();
        float yaw = player.method_5791();
        float pitch = player.method_36455();
        // The colour is given as byte channels divided by 255, giving 0–1 floats.
        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(44F / 255, 232F / 255, 244F / 255), 5);
        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw + 180, pitch - 90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        sparkVFX.setMovePointSpeed(0.5f);
        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(3.5, 1, 3.5));
        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        flash64VFX1.setMovePointSpeed(0.5f);
        Flash64VFX flash64VFX = ParticleUtils.spawnFlash64VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(15, 1, 15));
        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        // The large flash moves to its point at speed 2, four times faster than the spark and the
        // small flash.
        flash64VFX.setMovePointSpeed(2f);

        // Both strike effects are placed 2 blocks behind the player and keep the raw pitch rather
        // than pitch - 90.
        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2D)).method_46409());

        FlashStrike64VFX2 flashStrike64VFX3 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
        // The only difference from the first strike is this 90-degree Z spin.
        flashStrike64VFX3.setSpinZ(90f);
        flashStrike64VFX3.setCustomPos(pos.method_1019(dir.method_1021(-2D)).method_46409());
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Two sounds at the caster's block position, both with pitch 2.
        world.method_8396(null, pos, class_3417.field_14610, entity.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_14970, entity.method_5634(), 1f, 2f);
    }
}
