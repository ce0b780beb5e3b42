// Stand-in for Minecraft's MeleeAttackGoal (intermediary class_1366): walk to the target and hit it on a cooldown.
package net.minecraft;

public class class_1366 extends class_1352 {
    protected final class_1314 field_6503; // mob
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenMobIdle is ignored here, while Minecraft uses it in shouldContinue.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob; this.speed = speed;
    }
    /**
     * This checks only that the target is alive, while Minecraft also rate-limits the check and
     * needs a path to the target or attack range.
     */
    public boolean canStart() { class_1309 t = field_6503.method_5968(); return t != null && t.method_5805(); }
    public void method_6269() { field_6503.method_5942().startMovingTo(field_6503.method_5968(), speed); field_6503.method_19540(true); cooldown = 0; }
    public void method_6270() { field_6503.method_5942().stop(); field_6503.method_19540(false); }
    public void method_6268() {
        class_1309 t = field_6503.method_5968();
        if (t == null) return;
        field_6503.method_5988().method_6226(t, 30f, 30f);
        field_6503.method_5942().startMovingTo(t, speed);
        cooldown = Math.max(cooldown - 1, 0);
        double reach = field_6503.getWidth() * 2.0 * field_6503.getWidth() * 2.0 + t.getWidth();
        if (cooldown <= 0 && field_6503.method_5858(t) <= reach) {
            cooldown = method_28349();
            field_6503.method_23667(class_1268.field_5808, false);
            field_6503.method_6121(t);
        }
    }
    protected int method_28348() { return cooldown; } // getCooldown
    protected int method_28349() { return 20; } // getMaxCooldown
}
