// Stand-in for Minecraft's Goal (intermediary class_1352): canStart/shouldContinue/start/stop/tick, run by MobEntity's goal selector.
package net.minecraft;

public abstract class class_1352 {
    public abstract boolean canStart();
    public boolean shouldContinue() { return canStart(); }
    public void method_6269() { } // start
    public void method_6270() { } // stop
    public void method_6268() { } // tick
}
