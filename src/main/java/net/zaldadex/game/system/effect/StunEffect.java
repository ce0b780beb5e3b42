/*
 * Status effect that asks to update every tick, since the check returns true for any duration and
 * amplifier, and whose update just defers to the base class.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class StunEffect extends class_1291 {
    public StunEffect(class_4081 statusEffectCategory, int color) {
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
