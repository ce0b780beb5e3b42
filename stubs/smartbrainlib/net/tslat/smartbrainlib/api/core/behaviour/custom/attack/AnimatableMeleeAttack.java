// Stand-in for SmartBrainLib's AnimatableMeleeAttack: swings at an attack target in reach and hits it after a delay, every 20 ticks at most.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class AnimatableMeleeAttack<E extends class_1309> extends DelayedBehaviour<E> {
    private class_1309 target;

    public AnimatableMeleeAttack(int delayTicks) {
        super(delayTicks);
        cooldownFor(entity -> 20);
    }

    /**
     * Real SmartBrainLib also requires the attack-cooldown memory to be absent, and sets it when
     * the delayed action runs.
     */
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    }

    private static boolean inReach(class_1309 entity, class_1309 target) {
        class_238 reach = entity.method_5829().method_1014(0.8);
        class_238 box = target.method_5829();
        return reach.field_1323 < box.field_1320 && reach.field_1320 > box.field_1323 && reach.field_1322 < box.field_1325
                && reach.field_1325 > box.field_1322 && reach.field_1321 < box.field_1324 && reach.field_1324 > box.field_1321;
    }

    /**
     * Checks only that the reach boxes overlap; real SmartBrainLib also needs line of sight to the
     * target.
     */
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        return BrainUtils.canBeTargeted(target) && inReach(entity, target);
    }

    @Override
    protected void start(E entity) {
        BrainUtils.turnTowards(entity, target.method_33571(), true);
        entity.method_23667(class_1268.field_5808, false);
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (target == null || !BrainUtils.canBeTargeted(target) || !inReach(entity, target)) return;
        if (entity instanceof class_1308 mob) mob.method_6121(target);
        else target.method_5643(entity.method_48923().method_48812(entity), (float) entity.method_45325(class_5134.field_23721));
        target = null;
    }

    @Override
    protected void stop(E entity) {
        target = null;
    }
}
