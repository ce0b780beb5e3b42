/*
 * Teleports the entity to a random block surface when it has drifted too far from its target.
 * method_18919 stores the target in a field and passes when the gap is at least range and
 * getDirectionTarget is shorter than the follow range. start calls teleportRandom, which reads
 * that stored target. teleportRandom tries up to 100 random blocks around the entity, or around a
 * JJKEntity's owner, and takes the first surface block at least maintainRange from the target.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class MaintainTargetDistanceTPMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>,class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355,class_4141.field_18456));

    protected List<Pair<class_4140<?>,class_4141>> getMemoryRequirements(){
        return MEMORY_REQUIREMENTS;
    }
    /**
     * These initial values, 16 and 8, are always overwritten by the constructor.
     */
    private int range = 16;
    private int maintainRange = 8;
    public MaintainTargetDistanceTPMoveset(int range, int maintainRange)
    {
        this.range = range;
        this.maintainRange = maintainRange;
    }

    /**
     * This is set only in method_18919 and read in teleportRandom, so the check must run before
     * start.
     */
    private class_1309 target = null;


    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if(target == null) {
            return false;
        }

        // The check passes only at or beyond range: with range 16, a target 15.9 away fails.
        return !validDistance(entity,target, this.range)
                && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }



    @Override
    protected void start(E entity) {
        teleportRandom(entity);
    }

    private void teleportRandom(E entity) {
        if(entity.method_37908().field_9236) {
            return;
        }else{
            class_1937 world = entity.method_37908();
            class_2338 currentPos = entity.method_24515();

            //if entity is jjkent set current pos to owner
            if(entity instanceof JJKEntity e)
            {
                // A non-null owner's block replaces the entity's own block as the centre of the
                // search and as the spot where the particles spawn.
                currentPos = e.getOwner() != null ? e.getOwner().method_24515() : currentPos;
            }

            for (int i = 0; i < 100; i++) {
                // pick a random position around the current position
                class_2338 randomPos = currentPos.method_10069(world.field_9229.method_43048(range*2) - range, world.field_9229.method_43048(16) - 8, world.field_9229.method_43048(range*2) - range);
                // The distance is measured from the block above randomPos, and the entity lands
                // one block higher, on top of the surface block. If all 100 samples fail, the
                // entity does not move.
                if (isSurface(world, randomPos)&& class_243.method_24954(randomPos.method_10084()).method_1022(target.method_19538()) >= this.maintainRange) {
                    ParticleUtils.spawnParticleForAll((class_3218) world, currentPos.method_46558(), new Vector3f(0f, 0f, 0f), class_2398.field_11204, 0.5f, 2);
                    entity.method_6082(randomPos.method_10263(), randomPos.method_10264()+1, randomPos.method_10260(), false);
                    return;
                }
            }
        }
    }

    private static boolean validDistance(class_1309 entity, class_1309 target, int range){
        return entity.method_19538().method_1022(target.method_19538()) >= range;
    }

    private static boolean isSurface(class_1937 world, class_2338 pos) {
        // A block counts as surface when its own state fails method_26215, the state above it
        // passes, and the block is not a class_2404.
        return !world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215() && !(world.method_8320(pos).method_26204() instanceof class_2404);
    }

}
