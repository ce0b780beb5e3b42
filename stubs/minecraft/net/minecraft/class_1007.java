// Stand-in for Minecraft's PlayerEntityRenderer (intermediary class_1007): the arms go to the skin's solid layer.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_583<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_583<>() { }, 0.5f);
    }

    private void renderArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23572(player.method_52814().comp_1626()));
        // Emits one vertex, while the vanilla renderer draws the arm and sleeve model parts.
        vc.method_22918(matrices.method_23760().method_23761(), 0, 0, 0).method_22922(class_4608.field_21444).method_60803(light);
    }

    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) { renderArm(matrices, vertexConsumers, light, player); } // renderRightArm
    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) { renderArm(matrices, vertexConsumers, light, player); } // renderLeftArm
}
