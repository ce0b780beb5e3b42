/*
 * A status effect with no behavior of its own: its hook only defers to super and returns true,
 * method_5552 returns true, and method_52520 only calls super.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class OvertimeEffect extends class_1291 {
    public OvertimeEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        return true;
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
    }
}
