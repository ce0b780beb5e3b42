/*
 * Implements a short-range strike that takes one of two forms each time it is cast. The hold
 * function registered in addHoldFunctions calls cast, which hands off to overtimeCast when the
 * player carries the OVERTIME effect; otherwise it raycasts 6 blocks at once and hits the first
 * entity found. The overtime form starts its visuals immediately but resolves its raycast 250 ms
 * later, striking either a single entity or every grounded entity around a block hit. It also
 * returns a negative value scaled from the cooldown by the Overtime ability's reduction
 * percentage. Both forms stage their visuals through nested ScheduledTasks 100 ms apart.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Collapse extends Ability {
    public Collapse(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        // Added before super.addHoldFunctions(), so this pair comes ahead of anything the
        // superclass appends to holdFunctions.
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // When method_6059 holds for ModEffects.OVERTIME, the basic path is skipped entirely and
        // overtimeCast's result is returned instead.
        if (player.method_6059(ModEffects.OVERTIME)) {
            return overtimeCast(player);
        }

        // --------------------- Basic Collapse ------------------------------------------
        var eyePos = player.method_33571();
        var rotationVector = player.method_5720();
        // Point 1 block ahead of the eyes along the look vector; the sound and all visuals are
        // anchored here, not at whatever the raycast hits.
        var pos = eyePos.method_1019(rotationVector.method_1021(1.0d));
        // Pitch is drawn fresh each cast from [1, 1.4), so repeated casts sound slightly
        // different.
        player.method_51469().method_8396(null, class_2338.method_49638(pos), ModSounds.EXPLODE, class_3419.field_15248, 0.5f, new Random().nextFloat(1f, 1.4f));

        class_3218 world = player.method_51469();

        double rayCastRange = 6d;
        double radius = 1;
        // The ray starts from the eyes, not from pos, and reaches 6 blocks with a radius of 1; it
        // resolves in this same call, unlike the delayed ray in the overtime form.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                player,
                world,
                player.method_33571(),
                player.method_5720(),
                rayCastRange,
                radius
        );
        // Visuals play whatever the raycast returned, including a miss.
        basicCollapseVFX(player, pos, rotationVector, player.method_36454(), player.method_36455());
        // Only an entity hit does anything; a block hit or a miss ends with just the sound and
        // visuals.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player));
            // Velocity is replaced, not added to: the target is set moving at twice the look
            // vector, and field_6037 is set right after that change.
            entity.method_18799(player.method_5720().method_1021(2d));
            entity.field_6037 = true;
        }
        // The basic form always returns (true, 0), in contrast to the negative second value from
        // overtimeCast.
        return new class_3545<>(true, 0L);
    }

    // --------------------- Overtime Collapse ------------------------------------------
    public class_3545<Boolean, Long> overtimeCast(class_3222 player) {
        var eyePos = player.method_33571();
        var rotationVector = player.method_5720();
        var pos = eyePos.method_1019(rotationVector.method_1021(1.0d));
        // Looked up only for its cooldown reduction percentage, which is read in the return value.
        Overtime overtime = (Overtime) AbilityRegistry.getAbilityByIdentifier("overtime");
        playSound(player, player.method_24515(), player.method_51469());
        // Visuals begin now and finish at about 200 ms, so they complete before the damage task
        // fires at 250 ms.
        overtimeCollapseVFX(player, pos, rotationVector, player.method_36454(), player.method_36455());
        new ScheduledTask() {
            @Override
            public void run() {
                double rayCastRange = 6d;
                double radius = 1;

                // Uses the eyePos and rotationVector captured at cast time, so turning during the
                // 250 ms delay does not change where the ray goes.
                RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                        player,
                        player.method_51469(),
                        eyePos,
                        rotationVector,
                        rayCastRange,
                        radius
                );
                if (hitResult.getType() == RaycastUtils.HitType.BLOCK) {
                    // The flash is placed 1 block above the centre of the hit block.
                    ParticleUtils.spawnFlash64VFX(player.method_51469(), hitResult.getPos().method_46558().method_1031(0d, 1d, 0d), 0f, 0f, 0xFFFFFF, new class_243(40, 1, 40));
                    ModUtils.createRippleEffect(player.method_51469(), hitResult.getPos(), rotationVector, 15);
                    // Gathers every class_1309 other than the caster inside a box centred 1 block
                    // above the hit block's centre and widened by 12.
                    List<class_1309> entities = player.method_51469().method_8390(class_1309.class, new class_238(hitResult.getPos().method_46558().method_1031(0d, 1d, 0d), hitResult.getPos().method_46558().method_1031(0d, 1d, 0d)).method_1014(12), (entity) -> entity != player);
                    for(class_1309 entity : entities) {
                        // Only entities for which method_24828 holds are affected; each takes half
                        // of getHPDamage and has its velocity set straight up to (0, 1, 0).
                        if(entity.method_24828()) {
                            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player) / 2.0f);
                            entity.method_18799(new class_243(0, 1, 0));
                            entity.field_6037 = true;
                        }
                    }

                } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                    class_1297 entity = hitResult.getEntity();
                    entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player));
                    // Knockback reads the player's look vector at fire time rather than the
                    // captured rotationVector, scaled to 3.5 times its length.
                    entity.method_18799(player.method_5720().method_1021(3.5d));
                    entity.field_6037 = true;
                }
            }
        }.runTaskLater(250, TimeUnit.MILLISECONDS);
        // The value is the negative share of the cooldown given by Overtime's percentage,
        // truncated toward zero by the long cast. For example, cooldown 10 at 30% gives -(10 *
        // 0.3) = -3, and cooldown 5 at 30% gives -1.5, which becomes -1. requireNonNull throws if
        // the registry returned null.
        return new class_3545<>(true, (long) (-1 * (this.getCooldown() * (Objects.requireNonNull(overtime).getOvertimeCooldownReductionPercentage() / 100f))));
    }

    /**
     * Plays WHOOSH_HIT at the given block position with pitch drawn from [1.5, 2); the entity
     * argument is not read.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.WHOOSH_HIT, class_3419.field_15248, 1f, new Random().nextFloat(1.5f, 2f));
    }

    /**
     * Runs a three-stage sequence at pos: a dark absorb effect now, a cyan one 100 ms later, and
     * at about 200 ms a spark burst, a flash, a screen shake and a moving spark and flash. Every
     * stage reuses the pos, dir, yaw and pitch captured at the call.
     */
    private void basicCollapseVFX(class_3222 player, class_243 pos, class_243 dir, float yaw, float pitch) {
        class_3218 world = player.method_51469();
        ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x181425, new class_243(1, 1, 1));
        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(1, 1, 1));
                new ScheduledTask() {
                    @Override
                    public void run() {
                        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0f, 1);
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw + 180, pitch - 90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
                        // The spark drifts from pos toward a point 1.5 blocks back along dir,
                        // toward the caster, at speed 0.5; the flash below uses the same target
                        // and speed.
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5d)));
                        sparkVFX.setMovePointSpeed(0.5f);
                        Flash32VFX flash64VFX = ParticleUtils.spawnFlash32VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(3.5, 1, 3.5));
                        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5d)));
                        flash64VFX.setMovePointSpeed(0.5f);
                    }
                }.runTaskLater(100, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Uses the same staging as basicCollapseVFX, but the last stage adds a black-and-white shader,
     * a wide Flash64 moving back along dir at speed 2, and two flash strikes.
     */
    private void overtimeCollapseVFX(class_3222 player, class_243 pos, class_243 dir, float yaw, float pitch) {
        class_3218 world = player.method_51469();
        ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x181425, new class_243(1, 1, 1));
        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnAbsorb32VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(1, 1, 1));
                new ScheduledTask() {
                    @Override
                    public void run() {
                        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0f, 1);
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 5);
                        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw + 180, pitch - 90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5d)));
                        sparkVFX.setMovePointSpeed(0.5f);
                        Flash32VFX flash64VFX = ParticleUtils.spawnFlash32VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(3.5, 1, 3.5));
                        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5d)));
                        flash64VFX.setMovePointSpeed(0.5f);
                        Flash64VFX flash64VFX2 = ParticleUtils.spawnFlash64VFX(world, pos, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(15, 1, 15));
                        flash64VFX2.setMovePoint(pos.method_1019(dir.method_1021(-1.5d)));
                        flash64VFX2.setMovePointSpeed(2f);
                        // The flash strikes take the raw pitch rather than pitch - 90 and are
                        // placed 2 blocks back along dir.
                        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
                        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2d)).method_46409());
                        FlashStrike64VFX2 flashStrike64VFX2_2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw + 180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
                        // This second strike differs from the first only by setSpinZ(90f).
                        flashStrike64VFX2_2.setSpinZ(90f);
                        flashStrike64VFX2_2.setCustomPos(pos.method_1019(dir.method_1021(-2d)).method_46409());
                    }
                }.runTaskLater(100, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }
}
