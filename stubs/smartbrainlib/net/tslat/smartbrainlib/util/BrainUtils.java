// Stand-in for SmartBrainLib's BrainUtils: reads and writes an entity's brain memories.
package net.tslat.smartbrainlib.util;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public final class BrainUtils {
    private BrainUtils() {
    }

    /** The remembered attack target, else (for a mob) its goal target. */
    public static class_1309 getTargetOfEntity(class_1309 entity) {
        class_1309 target = getMemory(entity, class_4140.field_22355);
        return target == null && entity instanceof class_1308 mob ? mob.method_5968() : target;
    }

    public static <T> T getMemory(class_1309 entity, class_4140<T> type) {
        class_4095<?> brain = entity.method_18868();
        return brain == null ? null : brain.getOptionalRegisteredMemory(type).orElse(null);
    }

    /** Remembers a value (null forgets it). */
    public static <T> void setMemory(class_1309 entity, class_4140<T> type, T value) {
        class_4095<?> brain = entity.method_18868();
        if (brain != null) brain.remember(type, value);
    }

    public static boolean isMemoryInState(class_1309 entity, class_4140<?> type, class_4141 state) {
        class_4095<?> brain = entity.method_18868();
        return brain != null && brain.isMemoryInState(type, state);
    }

    /** Whether an entity may be (or stay) targeted: alive, present, and not a creative or spectator player. */
    public static boolean canBeTargeted(class_1309 target) {
        if (target == null || !target.method_5805() || target.method_31481()) return false;
        return !(target instanceof class_1657 player) || !(player.method_7337() || player.method_7325());
    }

    /** Turns the head (and, if asked, the body) to face a point. */
    public static void turnTowards(class_1309 entity, class_243 point, boolean body) {
        double dx = point.field_1352 - entity.method_23317();
        double dy = point.field_1351 - entity.method_23320();
        double dz = point.field_1350 - entity.method_23321();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);
        entity.method_5847(yaw);
        entity.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        if (body) {
            entity.method_36456(yaw);
            entity.method_5636(yaw);
        }
    }
}
