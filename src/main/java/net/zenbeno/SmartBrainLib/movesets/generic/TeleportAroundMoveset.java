/*
 * Teleports the entity to a random surface spot near its owner, or near itself when it is not a
 * JJKEntity or has no owner. All the work happens in start and only when field_9236 is false. Up
 * to 100 random positions are probed, and the first position whose block fails method_26215 while
 * the block above passes it wins. Particles appear at the search centre and the entity lands one
 * block above the chosen position. If every probe fails, the entity stays where it is.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

import org.joml.Vector3f;

public class TeleportAroundMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18457)
    );

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    /**
     * The default of 32 is always replaced by the constructor argument.
     */
    private int range = 32;

    public TeleportAroundMoveset(int range){
        this.range = range;
    }

    @Override
    protected void start(E entity) {
        teleportRandom(entity);
    }

    private void teleportRandom(E entity) {
        if (!entity.method_37908().field_9236) {
            class_1937 world = entity.method_37908();
            class_2338 currentPos = entity.method_24515();
            // An owner's position overrides the entity's own position as the search centre.
            if(entity instanceof JJKEntity e)
                currentPos = e.getOwner() != null ? e.getOwner().method_24515() : currentPos;

            // Try random spots around the owner (or the entity itself) until a surface is found
            for (int i = 0; i < 100; i++) {
                // With a range of 32, the horizontal offsets fall in -32..31 and the vertical
                // offset in -8..7.
                class_2338 randomPos = currentPos.method_10069(
                        world.field_9229.method_43048(range * 2) - range,
                        world.field_9229.method_43048(16) - 8,
                        world.field_9229.method_43048(range * 2) - range
                );
                if (isSurface(world, randomPos)){
                    // The two particles mark the search centre, which is the owner's position when
                    // there is one, rather than the point the entity teleports from.
                    ParticleUtils.spawnParticleForAll((class_3218) world, currentPos.method_46558(), new Vector3f(0.0F, 0.0F, 0.0F), class_2398.field_11204, 0.5F, 2);
                    // Y is one above the solid block, so the entity ends up standing on it.
                    entity.method_6082(randomPos.method_10263(), randomPos.method_10264() + 1, randomPos.method_10260(), false);
                    return;
                }
            }
        }
    }

    /**
     * Requires a block that fails method_26215 with a block above it that passes method_26215.
     */
    private static boolean isSurface(class_1937 world, class_2338 pos){
        return !world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215();
    }
}
