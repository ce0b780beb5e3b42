/*
 * Strikes one beam at the target's position as a SmartBrainLib delayed behaviour. The start check
 * needs a target, no STUN or SUPPRESSED effect on the caster, and both entities passing
 * method_24828. start() then turns a JJKEntity caster toward the target. When the delay ends,
 * doDelayedAction() spawns one LaserBeamVFX there and schedules the damage 500 milliseconds later.
 * The init flag limits the spawn to once per run, and stop() clears it along with target and
 * direction.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LaserBeamSummonMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    private class_1309 target = null;
    private final double cast_range = 0.d;
    private class_243 direction = null;
    private LaserBeamVFX energy;
    private final float damage;
    /**
     * Set once the beam spawns, so any later doDelayedAction call in the same run does nothing;
     * only stop() clears it.
     */
    private boolean init = false;

    public LaserBeamSummonMoveset(int delayTicks, float hitpointDamage) {
        super(delayTicks);
        this.damage = hitpointDamage;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return true;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);

        if (this.target == null) {
            return false;
        }

        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) {
            return false;
        }

        if (!entity.method_24828() || !target.method_24828()) {
            return false;
        }

        double distance = entity.method_19538().method_1022(this.target.method_19538());

        return distance >= cast_range && EntityUtils.getDirectionTarget(entity, this.target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, this.target);
        // VectorUtils turns the direction into a pair of look values. Only a JJKEntity caster has
        // them locked, with 20 as the third argument; other casters are left untouched.
        var rot = VectorUtils.calculateLookDirection(this.direction);
        if (entity instanceof JJKEntity e) {
            e.lockRotation(rot.getFirst(), rot.getSecond(), 20);
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (!init) {
            // The position is read when the delay ends, not in start(), so the beam and its damage
            // zone sit where the target stands at that moment.
            class_243 summonPos = this.target.method_19538();

            energy = new LaserBeamVFX(ModEntities.LASER_BEAM_VFX, entity.method_37908());
            energy.setAnimDelay(10);
            energy.setVFXColor(0xfec434);
            energy.method_23327(summonPos.field_1352, summonPos.field_1351 - 1, summonPos.field_1350);
            energy.setVFXScale(new class_243(2,4, 2));

            entity.method_37908().method_8649(energy);

            init = true;

            // A separate task runs 500 milliseconds after the spawn and damages every class_1309
            // except the caster inside the box from summonPos to itself passed through
            // method_1014(2.5d). summonPos is a local copy, so later target movement does not
            // shift the zone.
            new ScheduledTask() {

                @Override
                public void run() {
                    List<class_1309> entities = entity.method_37908().method_8390(class_1309.class,
                            (new class_238(summonPos, summonPos)).method_1014(2.5d),
                            e -> e != entity
                    );

                    for (class_1309 e : entities) {
                        e.method_5643(ModDamageTypes.of(e.method_37908(), ModDamageTypes.CURSED_ENERGY, entity), damage);
                    }
                }
            }.runTaskLater(500, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void stop(E entity) {
        super.stop(entity);
        // Resetting init here is what lets the next run spawn a new beam.
        init = false;
        target = null;
        direction = null;
    }
}
