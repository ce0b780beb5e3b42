// Stand-in for Minecraft's LookTargetUtil (intermediary class_4215): turns an entity to face another.
package net.minecraft;

public class class_4215 {
    public static void method_19554(class_1309 entity, class_1309 target) { // lookAt
        double dx = target.method_23317() - entity.method_23317(), dz = target.method_23321() - entity.method_23321();
        double dy = target.method_23320() - entity.method_23320();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        entity.method_5847(yaw);
        entity.method_36456(yaw);
        entity.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
