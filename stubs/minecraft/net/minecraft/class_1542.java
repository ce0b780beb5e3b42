// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a dropped stack that falls and is picked up by players.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay = 10;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }
    /**
     * This starts motionless, while Minecraft's constructor adds a small random push.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_23327(x, y, z);
        this.stack = stack;
    }
    public class_1799 method_6983() { return stack; } // getStack

    @Override protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (!method_5740()) method_18799(method_18798().method_1031(0, -method_7490(), 0));
        move(method_18798());
        // Ground friction is fixed here, while Minecraft scales it by the slipperiness of the
        // block below.
        double f = method_24828() ? 0.588 : 0.98;
        method_18799(new class_243(method_18798().field_1352 * f, method_18798().field_1351 * 0.98, method_18798().field_1350 * f));
        if (field_6012 >= 6000 || stack.method_7960()) discard();
    }

    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay > 0) return;
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) discard();
    }
}
