/*
 * A status effect that only turns on per-tick updates; its energy drain and short-lived effects
 * come from EffectManagerTick, and its attribute modifier is attached in ModEffects.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class ReverseCursedTechniqueEffect extends class_1291 {
    public ReverseCursedTechniqueEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
    }
}
