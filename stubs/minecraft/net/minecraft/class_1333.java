// Stand-in for Minecraft's LookControl (intermediary class_1333): turns a mob's head and body toward a target.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_243 target;
    private float maxYaw, maxPitch;

    public class_1333(class_1308 mob) { this.mob = mob; }
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) { // lookAt
        if (entity == null) return;
        target = entity.method_33571(); maxYaw = maxYawChange; maxPitch = maxPitchChange;
    }
    void tick() {
        // With no target the stub leaves the head alone, while Minecraft eases the head back
        // toward the body yaw.
        if (target == null) return;
        double dx = target.field_1352 - mob.method_23317(), dy = target.field_1351 - mob.method_23320(), dz = target.field_1350 - mob.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.method_5847(step(mob.method_5791(), yaw, maxYaw));
        mob.method_36457(step(mob.method_36455(), pitch, maxPitch));
        target = null;
    }
    private static float step(float from, float to, float max) {
        float d = ((to - from) % 360f + 540f) % 360f - 180f;
        return from + Math.max(-max, Math.min(max, d));
    }
}
