// Stand-in for SmartBrainLib's SetRandomWalkTarget: picks a random spot up to 10 blocks away as walk target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomWalkTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of(Pair.of(SBLMemoryTypes.WALK_TARGET, class_4141.field_18457));
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_59922();
        // The spot keeps the owner's height and is not checked; real SmartBrainLib asks the game's
        // random-position helpers and may find none.
        class_243 spot = entity.method_19538().method_1031(random.method_43048(21) - 10, 0, random.method_43048(21) - 10);
        BrainUtils.setMemory(entity, SBLMemoryTypes.WALK_TARGET, new SBLMemoryTypes.WalkTarget(() -> spot, 1f, 0.5));
    }
}
