/*
 * Status effect whose update check returns true for any duration and amplifier, while the update
 * itself only calls the base class behaviour.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class SixthSenseEffect extends class_1291 {
    public SixthSenseEffect(class_4081 statusEffectCategory, int color) {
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
