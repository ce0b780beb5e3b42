// Stand-in for Minecraft's MobEntity (intermediary class_1308): target, goals, straight-line navigation, look control, brain tick via mobTick.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected final Navigation navigation = new Navigation();
    protected final class_1333 lookControl;
    private class_1309 target;
    private boolean attacking;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.lookControl = new class_1333(this);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() { // createMobAttributes
        return class_1309.method_26827().method_26867(class_5134.field_23717).method_26867(class_5134.field_23722);
    }

    protected void method_5959() { } // initGoals
    protected void method_5958() { } // mobTick
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) { return data; } // initialize
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public void method_19540(boolean attacking) { this.attacking = attacking; } // setAttacking
    public boolean isAttacking() { return attacking; }
    public class_1333 method_5988() { return lookControl; }
    public Navigation method_5942() { return navigation; } // getNavigation
    protected class_3414 method_5994() { return null; } // getAmbientSound
    public void method_5966() { class_3414 s = method_5994(); if (s != null) method_5783(s, 1f, method_6017()); } // playAmbientSound
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob
    /**
     * This goes straight to method_5992 for a living mob, skipping the leash and spawn-egg
     * handling that Minecraft's mob runs first.
     */
    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5805() ? method_5992(player, hand) : class_1269.field_5811; }

    /** Melee hit with the ATTACK_DAMAGE attribute; true when the target took damage. */
    public boolean method_6121(class_1297 target) { // tryAttack
        float damage = (float) method_45325(class_5134.field_23721);
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit && target instanceof class_1309 living) {
            double kb = method_5996(class_5134.field_23722) != null ? method_45325(class_5134.field_23722) : 0;
            // After this knockback, Minecraft also cuts the attacker's own horizontal velocity to
            // 0.6 of its value; this stub leaves it unchanged.
            if (kb > 0) living.method_6005(kb * 0.5, Math.sin(Math.toRadians(method_36454())), -Math.cos(Math.toRadians(method_36454())));
        }
        return hit;
    }

    @Override
    protected void tickNewAi() {
        if (target != null && !target.method_5805()) target = null;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        method_5958();
        // No move control or jump control ticks here as in Minecraft; Navigation sets speed and
        // jumping itself.
        lookControl.tick();
    }

    /** Goals by priority: started when they can start, ticked while they should continue. */
    public static class GoalSelector {
        private final java.util.List<java.util.Map.Entry<Integer, class_1352>> goals = new java.util.ArrayList<>();
        private final java.util.Set<class_1352> running = new java.util.HashSet<>();
        public void add(int priority, class_1352 goal) { goals.add(java.util.Map.entry(priority, goal)); goals.sort(java.util.Map.Entry.comparingByKey()); }
        /**
         * Goal controls are ignored here. Any goal that can start runs, even beside a
         * higher-priority goal using the same controls, where Minecraft's selector would stop it
         * or hold it back.
         */
        public void tick() {
            for (var e : goals) {
                class_1352 g = e.getValue();
                if (running.contains(g)) {
                    if (!g.shouldContinue()) { g.method_6270(); running.remove(g); }
                } else if (g.canStart()) { g.method_6269(); running.add(g); }
            }
            for (var e : goals) if (running.contains(e.getValue())) e.getValue().method_6268();
        }
    }

    /** Walks in a straight line toward a position at a speed factor of the movement speed attribute. */
    public class Navigation {
        private class_243 targetPos;
        private double speed;
        public boolean startMovingTo(double x, double y, double z, double speed) { this.targetPos = new class_243(x, y, z); this.speed = speed; return true; }
        public boolean startMovingTo(class_1297 entity, double speed) { return startMovingTo(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed); }
        public boolean isIdle() { return targetPos == null; }
        public void stop() { targetPos = null; forwardSpeed = 0; }
        void tick() {
            if (targetPos == null) return;
            double dx = targetPos.field_1352 - method_23317(), dz = targetPos.field_1350 - method_23321();
            if (dx * dx + dz * dz < 0.25) { stop(); return; }
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
            method_36456(yaw);
            method_5636(yaw);
            float s = (float) (speed * method_45325(class_5134.field_23719));
            setMovementSpeed(s);
            forwardSpeed = s;
            if (method_24828() && targetPos.field_1351 > method_23318() + 0.5 && isSolid(class_2338.method_49638(new class_243(method_23317() + dx / Math.sqrt(dx * dx + dz * dz), method_23318() + 0.5, method_23321() + dz / Math.sqrt(dx * dx + dz * dz))))) jumping = true;
            else jumping = false;
        }
    }
}
