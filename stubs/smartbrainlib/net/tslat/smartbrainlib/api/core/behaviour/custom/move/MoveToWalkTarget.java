// Stand-in for SmartBrainLib's MoveToWalkTarget: walks toward the walk target (a mob through its navigation) until within its range.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveToWalkTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    public MoveToWalkTarget() {
        runFor(entity -> 200);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(SBLMemoryTypes.WALK_TARGET, class_4141.field_18456));
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return !reached(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return !reached(entity);
    }

    private boolean reached(E entity) {
        SBLMemoryTypes.WalkTarget target = BrainUtils.getMemory(entity, SBLMemoryTypes.WALK_TARGET);
        if (target == null) return true;
        class_243 goal = target.position().get();
        // Uses horizontal straight-line distance and ignores height; real SmartBrainLib compares
        // the Manhattan distance between block positions.
        double dx = goal.field_1352 - entity.method_23317(), dz = goal.field_1350 - entity.method_23321();
        return dx * dx + dz * dz <= target.completionRange() * target.completionRange();
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        SBLMemoryTypes.WalkTarget target = BrainUtils.getMemory(entity, SBLMemoryTypes.WALK_TARGET);
        class_243 goal = target.position().get();
        double dx = goal.field_1352 - entity.method_23317(), dz = goal.field_1350 - entity.method_23321();
        // Non-mobs get their velocity set straight at the goal; real SmartBrainLib accepts only
        // pathfinding mobs.
        if (entity instanceof class_1308 mob) {
            mob.method_5942().startMovingTo(goal.field_1352, goal.field_1351, goal.field_1350, target.speedModifier());
            return;
        }
        double distance = Math.sqrt(dx * dx + dz * dz);
        double speed = Math.min(distance, entity.method_45325(class_5134.field_23719) * target.speedModifier());
        entity.method_18799(new class_243(dx / distance * speed, entity.method_18798().field_1351, dz / distance * speed));
        BrainUtils.turnTowards(entity, new class_243(goal.field_1352, entity.method_23320(), goal.field_1350), true);
    }

    @Override
    protected void stop(E entity) {
        if (reached(entity)) BrainUtils.setMemory(entity, SBLMemoryTypes.WALK_TARGET, null);
        if (entity instanceof class_1308 mob) mob.method_5942().stop();
        else entity.method_18799(new class_243(0, entity.method_18798().field_1351, 0));
    }
}
