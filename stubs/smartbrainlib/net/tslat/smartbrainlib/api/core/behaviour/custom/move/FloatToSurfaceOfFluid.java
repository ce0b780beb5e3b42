// Stand-in for SmartBrainLib's FloatToSurfaceOfFluid: swims upward while the owner is inside a fluid block.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2404;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class FloatToSurfaceOfFluid<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    /**
     * Counts only a fluid block at the feet, so waterlogged blocks do not count; real
     * SmartBrainLib checks water depth or lava.
     */
    private static boolean inFluid(class_1309 entity) {
        return entity.method_37908().method_8320(entity.method_24515()).method_26204() instanceof class_2404;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return inFluid(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return inFluid(entity);
    }

    @Override
    protected void tick(E entity) {
        class_243 velocity = entity.method_18798();
        if (velocity.field_1351 < 0.1) entity.method_18799(velocity.method_1031(0, 0.04, 0));
    }
}
