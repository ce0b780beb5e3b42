/*
 * Rains several beams on random ground spots around the caster as a SmartBrainLib delayed
 * behaviour. The start check matches the single-beam moveset, except that the caster must be
 * within castRange of the target. start() samples up to numberOfShots surface positions near the
 * caster. When the delay ends, doDelayedAction() spawns a LaserBeamVFX at each position and
 * schedules that spot's damage 500 milliseconds later. stop() drops the positions and resets init.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SwarmBeamSummonMoveset<E extends class_1309> extends DelayedBehaviour<E> {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    private class_1309 target = null;
    private int numberOfShots = 10;
    private int currentNumberOfShots = 0;
    private double castRange = 10.0d;
    private LaserBeamVFX energy;
    private final float damage;
    private boolean init = false;
    /**
     * Built fresh by each start() and read by doDelayedAction(); stop() sets it back to null.
     */
    List<class_243> summonPositions = null;
    int range = 20;


    public SwarmBeamSummonMoveset(int delayTicks, float hitpointDamage, int numberOfShots, int range) {
        super(delayTicks);
        this.damage = hitpointDamage;
        this.numberOfShots = numberOfShots;
        this.range = range;
        // castRange takes the same int, so with range 20 the target must be at most 20 units away,
        // and the same number bounds the random offsets in start().
        this.castRange = range;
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

        return distance <= castRange && EntityUtils.getDirectionTarget(entity, this.target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        currentNumberOfShots = 0;
        summonPositions = new ArrayList<>();
        class_2338 currentPos = entity.method_24515();

        class_3218 world = (class_3218) entity.method_37908();

        // Each attempt offsets the caster's block position by method_43048(range * 2) - range on
        // the first and third axes and by method_43048(16) - 8 on the second. With range 20 that
        // is method_43048(40) - 20. The loop ends after 500 tries or once enough surfaces are
        // found, so fewer positions, even none, can result.
        for (int i = 0; i < 500; i++) {
            class_2338 randomPos = currentPos.method_10069(
                    world.field_9229.method_43048(range * 2) - range,
                    world.field_9229.method_43048(16) - 8,
                    world.field_9229.method_43048(range * 2) - range
            );

            if (isSurface(world, randomPos)) {
                summonPositions.add(new class_243(randomPos.method_10263(), randomPos.method_10264(), randomPos.method_10260()));
                currentNumberOfShots++;

                // With numberOfShots of zero or less, the first surface found is still added
                // before this check ends the loop, giving one position.
                if (currentNumberOfShots >= numberOfShots) break;
            }
        }
    }

    /**
     * True when the block at pos fails method_26215, the block from method_10084 passes it, and
     * the block at pos is not a class_2404.
     */
    private static boolean isSurface(class_1937 world, class_2338 pos) {
        return !world.method_8320(pos).method_26215() &&
                world.method_8320(pos.method_10084()).method_26215() &&
                !(world.method_8320(pos).method_26204() instanceof class_2404);
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (!init) {
            // Each position gets its own beam and its own damage task; energy is reassigned on
            // every pass, so afterwards it refers only to the last beam.
            for (class_243 summonPos : summonPositions) {
                energy = new LaserBeamVFX(ModEntities.LASER_BEAM_VFX, entity.method_37908());
                energy.setAnimDelay(10);
                energy.setVFXColor(0xfec434);
                energy.method_23327(summonPos.field_1352, summonPos.field_1351 - 1, summonPos.field_1350);
                energy.setVFXScale(new class_243(2,4, 2));

                entity.method_37908().method_8649(energy);

                // If start() found no surface, this body never runs and init stays false.
                init = true;

                new ScheduledTask() {

                    @Override
                    public void run() {
                        // summonPos is this pass's loop variable, so each task damages only around
                        // its own beam.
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
    }

    @Override
    protected void stop(E entity) {
        super.stop(entity);
        init = false;
        target = null;
        energy = null;
        summonPositions = null;
    }
}
