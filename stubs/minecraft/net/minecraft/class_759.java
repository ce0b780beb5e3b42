// Stand-in for Minecraft's HeldItemRenderer (intermediary class_759): the first-person pass over both hands; each hand is
// placed on the matrix stack (renderFirstPersonItem is a mixin target).
package net.minecraft;

public class class_759 {
    private final class_310 field_4050; // client

    public class_759(class_310 client) { this.field_4050 = client; }

    // renderItem: main hand then off hand
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        float pitch = player.method_5695(tickDelta);
        for (class_1268 hand : class_1268.values())
            method_3228(player, tickDelta, pitch, hand, 0.0f, player.method_5998(hand), 0.0f, matrices, vertexConsumers, light);
        vertexConsumers.method_22993();
    }

    // renderFirstPersonItem (mixin target)
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item,
                             float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        boolean right = (hand == class_1268.field_5808) == (player.method_6068() == class_1306.field_6183);
        matrices.method_22903();
        matrices.method_46416((right ? 1 : -1) * 0.56f, -0.52f - equipProgress * 0.6f, -0.72f);
        if (item.method_7960() && hand == class_1268.field_5808) {
            class_1007 renderer = (class_1007) field_4050.method_1561().method_3953(player);
            if (right) renderer.method_4220(matrices, vertexConsumers, light, player);
            else renderer.method_4221(matrices, vertexConsumers, light, player);
        }
        matrices.method_22909();
    }
}
