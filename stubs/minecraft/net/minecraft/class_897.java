// Stand-in for Minecraft's EntityRenderer (intermediary class_897): light and visibility queries; render draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 ctx) { this.field_4676 = ctx.method_32166(); }

    // getBlockLight: full light outside of a light engine, the fire light for burning entities included
    protected int method_24087(T entity, class_2338 pos) { return 15; }

    // shouldRender: within 64 blocks of the camera (frustum culling is not modelled)
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        double dx = entity.method_23317() - x, dy = entity.method_23318() - y, dz = entity.method_23321() - z;
        return dx * dx + dy * dy + dz * dz < 64 * 64;
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { } // render
}
