/*
 * A delayed area blast in front of the caster. start fixes the blast point and look angles, and
 * 250 ms later a scheduled task spawns an energy entity there. tick then spawns four vortex
 * effects in turn; once doDelayedAction has scanned the blast point and set the tick flag, tick
 * switches to damaging the scanned entities every tick while growing the energy and then spawning
 * one flash. These steps share state through fields, and stop resets the flags so the next use
 * starts over. shouldKeepRunning returns true, so this class never ends the behaviour through that
 * check.
 */
package net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class RadialBlastMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    private final double cast_range = 5;

    private class_243 direction = null;
    /**
     * Fixed in start and reused by every later step, so the effects and the damage radius stay
     * centred on one point even if the caster moves.
     */
    private class_243 blastPos = null;

    private float directionYaw = 0;
    private float directionPitch = 0;

    /**
     * Null until the scheduled task spawns it; tick does nothing until then.
     */
    private CurseEnergyEntity energy;
    private final float damage;
    private Flash64VFX flash = null;

    /**
     * Filled once by doDelayedAction and reused every tick, so entities missing from this list are
     * never damaged by this run.
     */
    private List<RaycastUtils.HitResult> hitResults = null;

    /**
     * False during the vortex phase; doDelayedAction sets it to switch tick into the damage phase.
     */
    private boolean tick = false;
    /**
     * Counts ticks since the energy appeared, only while tick is false.
     */
    private int currentTick = 0;
    private class_3218 world;

    public RadialBlastMoveset(int delayTicks, float hitpointDamage) {
        super(delayTicks);

        this.damage = hitpointDamage;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {

        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;
        if (!entity.method_24828() || !target.method_24828()) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // cast_range 5 is inclusive, so a target exactly 5 away qualifies.
        return distance <= cast_range && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return true;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        world = (class_3218) entity.method_37908();
        direction = EntityUtils.getDirectionTarget(entity, target);
        // Offset by the whole direction vector, not a normalized one, then raised one block.
        blastPos = entity.method_19538().method_1019(direction).method_1031(0, 1, 0);

        Pair<Float, Float> rot = VectorUtils.calculateLookDirection(direction);
        directionYaw = rot.getFirst();
        directionPitch = rot.getSecond();

        // The 80 here matches the energy's max age set below.
        if (entity instanceof JJKEntity e) e.lockRotation(rot.getFirst(), rot.getSecond(), 80);

        // Runs 250 ms later, outside the behaviour's ticks, which is why tick must check energy
        // for null.
        new ScheduledTask() {
            @Override
            public void run() {
                energy = new CurseEnergyEntity(
                        ModEntities.CURSE_ENERGY_ENTITY,
                        entity.method_37908(),
                        new class_2390(new Vector3f(0.96862745f, 0.6f, 0.03529412f), 1f)
                );

                energy.method_7433(true);
                energy.setVFXScale(new Vector3f(0.5f, 0.5f, 0.5f));
                energy.method_7438(damage);
                energy.setVFXColor(0xF79909);
                energy.method_7432(entity);
                energy.method_23327(blastPos.method_10216(), blastPos.method_10214(), blastPos.method_10215());
                energy.setMaxAge(80);
                energy.setSpinY(true);
                entity.method_37908().method_8649(energy);
            }
        }.runTaskLater(250, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void tick(E entity) {
        if (energy == null) return;
        energy.method_18799(class_243.field_1353);
        if (!tick) {
            // Vortices appear on counts 2 to 5, alternating the 3-size and the 4-size one, with
            // yaw offsets of -45, -60, +45 and +60 from the reversed direction; pitch is
            // directionPitch - 90 for all four.
            if (currentTick == 2) {
                Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(3, 3, 3), 0x181425, 1*12, 1);
                redVortex.method_23327(blastPos.method_10216(), blastPos.method_10214(), blastPos.method_10215());
                redVortex.setRot(directionYaw + 180 - 45, directionPitch - 90);
                world.method_8649(redVortex);
            }
            if (currentTick == 3) {
                Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4, 4, 4), 0x181425);
                blackVortex.method_23327(blastPos.method_10216(), blastPos.method_10214(), blastPos.method_10215());
                blackVortex.setRot(directionYaw + 180 - 60, directionPitch - 90);
                world.method_8649(blackVortex);
            }
            if (currentTick == 4) {
                Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(3, 3, 3), 0x181425, 1*12, 1);
                redVortex.method_23327(blastPos.method_10216(), blastPos.method_10214(), blastPos.method_10215());
                redVortex.setRot(directionYaw + 180 + 45, directionPitch - 90);
                world.method_8649(redVortex);
            }
            if (currentTick == 5) {
                Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4, 4, 4), 0x181425);
                blackVortex.method_23327(blastPos.method_10216(), blastPos.method_10214(), blastPos.method_10215());
                blackVortex.setRot(directionYaw + 180 + 60, directionPitch - 90);
                world.method_8649(blackVortex);
            }
            // The count keeps rising past 5 while tick stays false, but no further vortices spawn.
            currentTick++;
        } else {
            // Damage repeats every tick of this phase for each scanned living entity other than
            // the caster still within 7 of blastPos; one that moves 8 away is skipped that tick
            // but hit again if it comes back.
            for (RaycastUtils.HitResult hitResult : hitResults) {
                if (hitResult.getEntity() == null || !(hitResult.getEntity() instanceof class_1309) || hitResult.getEntity() == entity) continue;
                if (blastPos.method_1022(hitResult.getEntity().method_19538()) < 7)
                    hitResult.getEntity().method_5643(ModDamageTypes.of(world, ModDamageTypes.CURSED_ENERGY, entity), damage);
            }

            // Each tick adds 1.5 to every axis of the scale, so from 0.5 the axes go 2.0, 3.5, 5.0
            // and on, until method_1027 of the scale reaches 300 and the flash branch takes over.
            if (energy.getVFXScale().method_1027() < 300) {
                energy.setVFXScale(new Vector3f(
                        (float) (energy.getVFXScale().method_10216() + 1.5),
                        (float) (energy.getVFXScale().method_10214() + 1.5),
                        (float) (energy.getVFXScale().method_10215() + 1.5)
                ));
            } else if (flash == null) {
                // The flash == null guard spawns it only once per run; stop clears it for the next
                // one.
                flash = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(25, 25, 25), 0x181425, 20*3, 20);
                // One block below blastPos, which undoes the one-block raise made in start.
                flash.method_23327(blastPos.method_10216(), blastPos.method_10214() - 1, blastPos.method_10215());
                world.method_8649(flash);
            }
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (!tick) {
            // The guard makes the scan happen once per run; start and end are both blastPos, with
            // 1 and 5 as the remaining arguments.
            hitResults = RaycastUtils.performHitScan(entity, world, blastPos, blastPos, 1, 5);
            tick = true;
        }
    }

    @Override
    protected void stop(E entity) {
        // Resetting tick makes the next run show the vortices again and rescan, instead of reusing
        // the old hitResults; world, direction, blastPos and hitResults are overwritten in later
        // runs rather than cleared.
        tick = false;
        currentTick = 0;
        flash = null;
        energy = null;
    }
}
