/*
 * A status effect that, every 20 ticks of its holder's age, has a 25% chance to play
 * ModSounds.CLAP and apply a 30-tick class_1294.field_5919 effect. A holder that is not a
 * class_1657 also gets a 30-tick STUN. The field_5919 effect lasts longer than the 20-tick
 * interval, so it blocks the next roll.
 */
package net.zaldadex.game.system.effect;

import net.zaldadex.sound.ModSounds;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

public class PhantomApplauseEffect extends class_1291 {
    public PhantomApplauseEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Only one instance is registered, so the 20-tick rhythm is read from each entity's own age.
        if (entity.method_6059(ModEffects.PHANTOM_APPLAUSE) && entity.field_6012 % 20 == 0) {
            // method_43048(100) yields 0 to 99, and 25 of those values pass the < 25 test. The
            // second condition skips the roll while field_5919 is still active.
            if (entity.method_59922().method_43048(100) < 25 && !entity.method_6059(class_1294.field_5919)) {
                // The sound is played only where the world's field_9236 is false, while the
                // effects below are applied on either side.
                if (!entity.method_37908().field_9236) {
                    entity.method_37908().method_8396(null, entity.method_24515(), ModSounds.CLAP, entity.method_5634(), 1.0F, 1.0F);
                }
                entity.method_6092(new class_1293(class_1294.field_5919, 30, 0, false, false, false));
                // class_1657 holders get only the field_5919 effect, never STUN.
                if (!(entity instanceof class_1657)) {
                    entity.method_6092(new class_1293(ModEffects.STUN, 30, 0, false, false, false));
                }
            }
        }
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
