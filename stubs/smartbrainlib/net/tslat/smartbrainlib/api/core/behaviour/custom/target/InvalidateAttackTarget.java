// Stand-in for SmartBrainLib's InvalidateAttackTarget: forgets an attack target that is dead, gone, untargetable or far beyond follow range.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class InvalidateAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(class_4140.field_22355, class_4141.field_18456));
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (!BrainUtils.canBeTargeted(target) || target.method_37908() != entity.method_37908()) return true;
        double range = Math.max(16, entity.method_45325(class_5134.field_23717)) * 2;
        return target.method_5858(entity) > range * range;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, class_4140.field_22355, null);
        if (entity instanceof class_1308 mob) mob.method_5980(null);
        BrainUtils.setMemory(entity, SBLMemoryTypes.WALK_TARGET, null);
        BrainUtils.setMemory(entity, SBLMemoryTypes.LOOK_TARGET, null);
    }
}
