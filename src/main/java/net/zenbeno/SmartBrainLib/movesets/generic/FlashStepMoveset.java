/*
 * Teleports the entity behind its target in start, not after the delay. When BrainUtils yields a
 * target, the server computes a point 3 blocks behind it from its yaw. If that block and the one
 * above pass method_26215, the entity is teleported there and turned toward the target. A sound
 * plays at each end, and a SparkVFX marks the old spot. If method_29504 holds for the target, or
 * the spot is blocked, nothing moves.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class FlashStepMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * Stored by the run check and read in start. It is not cleared by this class.
     */
    private class_1309 target = null;
    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }
    public FlashStepMoveset(int delayTicks) {
        super(delayTicks);
    }
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        return target != null;
    }
    @Override
    protected void start(E entity) {
        flashStep(entity);
    }
    // Method to perform flash step
    private void flashStep(E entity) {
        // Teleport, block checks and the class_3218 cast all run only when field_9236 is false.
        if (!entity.method_37908().field_9236) {
            class_3218 world = (class_3218)entity.method_37908();
            class_1309 targetEntity = target;

            if (!targetEntity.method_29504()) {
                // The horizontal direction is taken from the target's yaw, so the distance does not
                // depend on its pitch.
                class_243 rotationVector = new class_243(-Math.sin(Math.toRadians(targetEntity.method_36454())), 0, Math.cos(Math.toRadians(targetEntity.method_36454())));
                class_243 targetPos = targetEntity.method_19538().method_1020(rotationVector.method_1021(3)); // 3 blocks behind the target
                // When the area is blocked, the entity stays in place and no sound or VFX plays.
                if (isAreaClear(world, targetPos)) {
                    // The first sound and the VFX use positions read before the teleport. The
                    // second sound uses the new block position.
                    playSound(entity, entity.method_24515(), world);
                    vfx(entity.method_19538(), world);
                    entity.method_6082(targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215(), false);
                    // Turn the entity's eyes toward the target
                    entity.method_5702(class_2183.class_2184.field_9851, targetEntity.method_19538());
                    playSound(entity, entity.method_24515(), world);
                }
            }
        }
    }
    private void vfx(class_243 pos, class_3218 world) {
        // Built with a (2,2,2) vector and 0xFFFFFF and placed at the departure position.
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0xFFFFFF);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);
    }
    // Method to play sound effects
    public void playSound(E player, class_2338 pos, class_3218 world) {
        // Only the entity's sound category is used; volume 1 and pitch 2.
        world.method_8396(null, pos, class_3417.field_14970, player.method_5634(), 1f, 2);
    }
    // Method to check if the area is clear
    private boolean isAreaClear(class_1937 world, class_243 position) {
        // The position is floored to a block, then that block and the one above must both pass
        // method_26215.
        class_2338 blockPos = class_2338.method_49638(position);
        return world.method_8320(blockPos).method_26215() && world.method_8320(blockPos.method_10084()).method_26215(); // Check if the feet and head blocks are air
    }

    /**
     * Exposes the superclass delay through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
