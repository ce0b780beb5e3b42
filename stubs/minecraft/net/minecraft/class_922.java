// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): keeps its model; declares render (a mixin target).
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737; // model

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public M method_4038() { return field_4737; } // getModel

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render (mixin target)
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
