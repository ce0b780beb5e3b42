// Stand-in for SmartBrainLib's LookAtTarget: turns the head toward the remembered look target while there is one.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LookAtTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(SBLMemoryTypes.LOOK_TARGET, class_4141.field_18456));
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return BrainUtils.getMemory(entity, SBLMemoryTypes.LOOK_TARGET) != null;
    }

    @Override
    protected void tick(E entity) {
        Supplier<class_243> target = BrainUtils.getMemory(entity, SBLMemoryTypes.LOOK_TARGET);
        if (target != null) BrainUtils.turnTowards(entity, target.get(), false);
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.setMemory(entity, SBLMemoryTypes.LOOK_TARGET, null);
    }
}
