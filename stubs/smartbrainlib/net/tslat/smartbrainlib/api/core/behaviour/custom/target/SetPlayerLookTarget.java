// Stand-in for SmartBrainLib's SetPlayerLookTarget: makes the nearest player within 8 blocks the look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.Comparator;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetPlayerLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final double RANGE = 8;
    private class_1657 target;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        class_243 pos = entity.method_19538();
        class_238 box = new class_238(pos.method_1031(-RANGE, -RANGE, -RANGE), pos.method_1031(RANGE, RANGE, RANGE));
        // Finds players by querying the world on each check; real SmartBrainLib picks from the
        // nearest-players memory that its sensor fills.
        target = level.method_8390(class_1657.class, box, player -> !player.method_7325() && player.method_5858(entity) <= RANGE * RANGE)
                .stream().min(Comparator.comparingDouble(player -> player.method_5858(entity))).orElse(null);
        return target != null;
    }

    @Override
    protected void start(E entity) {
        class_1657 player = target;
        BrainUtils.setMemory(entity, SBLMemoryTypes.LOOK_TARGET, player::method_33571);
    }
}
