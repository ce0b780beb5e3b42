// Stand-in for SmartBrainLib's TargetOrRetaliate: takes as attack target whoever hurt the owner, else the nearest sensed entity.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TargetOrRetaliate<E extends class_1309> extends ExtendedBehaviour<E> {
    private class_1309 toTarget;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(class_4140.field_22355, class_4141.field_18457));
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        toTarget = BrainUtils.getMemory(entity, SBLMemoryTypes.HURT_BY_ENTITY);
        if (!BrainUtils.canBeTargeted(toTarget)) {
            toTarget = null;
            // Falls back to the first targetable entry of the nearest-living-entities memory, with
            // no hostility check; real SmartBrainLib reads the nearest-attackable memory and
            // filters it with its target predicate.
            List<class_1309> nearby = BrainUtils.getMemory(entity, SBLMemoryTypes.NEAREST_LIVING_ENTITIES);
            if (nearby != null) for (class_1309 candidate : nearby)
                if (BrainUtils.canBeTargeted(candidate)) {
                    toTarget = candidate;
                    break;
                }
        }
        return toTarget != null;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, class_4140.field_22355, toTarget);
        if (entity instanceof class_1308 mob) mob.method_5980(toTarget);
        toTarget = null;
    }
}
