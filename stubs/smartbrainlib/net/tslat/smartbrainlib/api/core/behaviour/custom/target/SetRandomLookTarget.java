// Stand-in for SmartBrainLib's SetRandomLookTarget: now and then (2% of tries) picks a random point nearby to look at.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return entity.method_59922().method_43057() < 0.02f;
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_59922();
        double angle = random.method_43057() * Math.PI * 2;
        class_243 point = entity.method_33571().method_1031(Math.cos(angle) * 4, random.method_43057() * 2 - 1, Math.sin(angle) * 4);
        BrainUtils.setMemory(entity, SBLMemoryTypes.LOOK_TARGET, () -> point);
    }
}
