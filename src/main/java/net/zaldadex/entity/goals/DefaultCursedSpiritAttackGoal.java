/*
 * Extends the class_1366 goal for a JJKEntity. method_6269 resets a tick counter, each method_6268
 * faces the current target and recomputes a flag passed to method_19540, and method_6270 passes
 * false.
 */
package net.zaldadex.entity.goals;

import net.zaldadex.entity.custom.JJKEntity;
import net.minecraft.class_1309;
import net.minecraft.class_1366;

public class DefaultCursedSpiritAttackGoal extends class_1366 {
    private final JJKEntity spirit;
    private int ticks;

    public DefaultCursedSpiritAttackGoal(JJKEntity spirit, double speed, boolean pauseWhenMobIdle) {
        super(spirit, speed, pauseWhenMobIdle);
        this.spirit = spirit;
    }

    @Override
    public void method_6269() {
        super.method_6269();
        this.ticks = 0;
    }

    @Override
    public void method_6270() {
        super.method_6270();
        this.spirit.method_19540(false);
    }

    @Override
    public void method_6268() {
        super.method_6268();

        class_1309 livingEntity = this.field_6503.method_5968();
        if (livingEntity != null) {
            this.field_6503.method_5988().method_6226(this.spirit.method_5968(), 10.f, 10.f);
            this.field_6503.field_6283 = this.field_6503.field_6241;
        }

        ++this.ticks;
        // The flag is true only from the fifth tick on and while method_28348() is below half of
        // method_28349(); if that returns 20, method_28348() must be under 10.
        this.spirit.method_19540(this.ticks >= 5 && this.method_28348() < this.method_28349() / 2);
    }
}
