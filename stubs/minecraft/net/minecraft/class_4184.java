// Stand-in for Minecraft's Camera (intermediary class_4184): follows the focused entity's eye position and rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_1297 focusedEntity;

    // update: take the entity to follow
    public void method_19321(class_1937 world, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
    }

    public class_1297 method_19331() { return focusedEntity; } // getFocusedEntity
    public class_243 method_19326() { return focusedEntity.method_33571(); } // getPos
    public float method_19330() { return focusedEntity.method_36454(); } // getYaw
    public Quaternionf method_23767() { // getRotation: turns the particles' front face (+z) to the camera
        return new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(method_19330()), -(float) Math.toRadians(focusedEntity.method_36455()), 0.0f);
    }
}
