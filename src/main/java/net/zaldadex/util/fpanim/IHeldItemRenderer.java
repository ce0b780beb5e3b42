/*
 * Declares one renderArm hook taking matrices, vertex consumers, light, tickDelta, equip progress
 * and a class_1306 side.
 */
package net.zaldadex.util.fpanim;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface IHeldItemRenderer {
    void renderArm(class_4587 matrices, class_4597.class_4598 vertexConsumers, int light, float tickDelta, float equipProgress, class_1306 side);
}
