/*
 * Drives a mob's dash attack. With an attack target within 15 blocks, start fixes the aim
 * direction, and after the delay the server hit-scans along it and damages each entity the scan
 * reports. Without the Overtime effect the caster is pushed through its velocity; with Overtime,
 * overtimeCast adds flash, spark and strike visuals and dashes through PlayerManager instead. Both
 * paths play the same two sounds and deal the caster-scaled damage from the constructor.
 */
package net.zaldadex.entity.movesets.cursed_techniques.ratio;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class SwiftStrikeMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Base "swift_strike" damage, replaced in the constructor by the caster-scaled value that
     * every hit deals.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("swift_strike")).getDamage();
    private final double castRange = 15;

    public SwiftStrikeMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        damage = JJKEntity.getScaledDamage(damage, entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // Same start check as the Overtime moveset but with a 15-block reach: a target 14 blocks
        // away qualifies, one 16 blocks away does not; the target is cached for start.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null)
            return false;

        double distance = entity.method_19538().method_1022(target.method_19538());

        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Aim is captured once here, so a target that moves during the delay is not tracked; the
        // scan and the dash both use this stored vector.
        direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        if (entity.method_37908().field_9236)
            return;

        final class_3218 world = (class_3218) entity.method_5770();
        // Overtime switches to the stronger variant and skips the plain push below.
        if (entity.method_6059(ModEffects.OVERTIME)) {
            overtimeCast(entity, world);
            return;
        }

        playSound(entity, entity.method_24515(), world);

        // The scan runs from the eye position before the caster moves, so hits are measured from
        // where the strike began, out to castRange.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(entity, world, entity.method_33571(), direction, castRange, 1);
        // Velocity is the aim vector times 1.5; the flag marks the change so it is sent to
        // clients.
        entity.method_18799(direction.method_1021(1.5));
        entity.field_6037 = true;
        // Only entity hits take damage; other hit types are ignored.
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                hitResult.getEntity().method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.SWIFT_STRIKE, entity), damage);
            }
        }
    }

    public void overtimeCast(class_1309 livingEntity, class_3218 world) {
        playSound(livingEntity, livingEntity.method_24515(), world);
        swiftStrikeVFX(livingEntity, world);

        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(livingEntity, world, livingEntity.method_33571(), direction, castRange, 1);

        // The dash comes after the scan for the same reason as in doDelayedAction, with a strength
        // of 10 in place of the 1.5 push.
        PlayerManager.dashPlayer(livingEntity, 10);

        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                hitResult.getEntity().method_5643(ModDamageTypes.of(livingEntity.method_37908(), ModDamageTypes.SWIFT_STRIKE, livingEntity), damage);
            }
        }
    }

    /**
     * Visuals face away from the caster (yaw + 180) and drift toward a point 1.5 times the aim
     * vector behind it, leaving a trail; the large flash moves four times faster (2 against 0.5).
     */
    private void swiftStrikeVFX(class_1309 livingEntity, class_3218 world) {
        class_243 pos = livingEntity.method_19538();
        class_243 dir = direction;
        float yaw = livingEntity.method_5791();
        float pitch = livingEntity.method_36455();

        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);

        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos, yaw+180, pitch-90, 0xFFFFFF, new class_243(2.5, 2.5, 2.5));
        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        sparkVFX.setMovePointSpeed(0.5f);

        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(world, pos, yaw+180, pitch-90, 0x2CE8F5, new class_243(3.5, 1, 3.5));
        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        flash64VFX1.setMovePointSpeed(0.5f);

        Flash64VFX flash64VFX= ParticleUtils.spawnFlash64VFX(world, pos, yaw+180, pitch-90, 0x2CE8F5, new class_243(15, 1, 15));
        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        flash64VFX.setMovePointSpeed(2f);

        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw+180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
        // Both strike effects sit twice the aim vector behind the caster; the second is spun 90
        // degrees on Z so the two cross.
        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());

        FlashStrike64VFX2 flashStrike64VFX3 = ParticleUtils.spawnFlashStrike64VFX2(world, pos, yaw+180, pitch, 0x2CE8F5, new class_243(7, 1, 7));
        flashStrike64VFX3.setSpinZ(90);
        flashStrike64VFX3.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());
    }

    public void playSound(class_1309 livingEntity, class_2338 pos, class_3218 world) {
        // Two sounds at the caster's block position, both at pitch 2, the second at full volume.
        world.method_8396(null, pos, class_3417.field_14610, livingEntity.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_14970, livingEntity.method_5634(), 1f, 2f);

    }

    @Override
    public int getDelayTime() {
        // Exposes the superclass delayTime through DelayedBehaviourAccessor.
        return delayTime;
    }
}
