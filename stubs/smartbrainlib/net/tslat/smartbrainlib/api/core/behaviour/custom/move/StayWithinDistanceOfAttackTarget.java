// Stand-in for SmartBrainLib's StayWithinDistanceOfAttackTarget: keeps between 4 and 16 blocks from the attack target, backing off or closing in.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class StayWithinDistanceOfAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final double MIN_DISTANCE = 4, MAX_DISTANCE = 16;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return BrainUtils.canBeTargeted(BrainUtils.getTargetOfEntity(entity));
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return;
        BrainUtils.setMemory(entity, SBLMemoryTypes.LOOK_TARGET, target::method_33571);
        class_243 away = entity.method_19538().method_1020(target.method_19538());
        double distance = away.method_1033();
        if (distance < MIN_DISTANCE && distance > 1.0E-4) {
            class_243 spot = target.method_19538().method_1019(away.method_1021((MIN_DISTANCE + 2) / distance));
            BrainUtils.setMemory(entity, SBLMemoryTypes.WALK_TARGET, new SBLMemoryTypes.WalkTarget(() -> spot, 1.2f, 0.5));
        } else if (distance > MAX_DISTANCE) {
            BrainUtils.setMemory(entity, SBLMemoryTypes.WALK_TARGET, new SBLMemoryTypes.WalkTarget(target::method_19538, 1f, MAX_DISTANCE - 2));
        }
    }
}
