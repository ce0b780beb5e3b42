// Stand-in for Minecraft's Camera (intermediary class_4184): follows the focused entity's eye position and rotation.
package net.minecraft;

public class class_4184 {
    private class_1297 focusedEntity;

    // update: take the entity to follow
    public void method_19321(class_1937 world, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
    }

    public class_1297 method_19331() { return focusedEntity; } // getFocusedEntity
}
