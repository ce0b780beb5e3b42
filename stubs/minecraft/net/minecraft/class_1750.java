// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): where a block item places its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 ctx) { super(ctx.method_8045(), ctx.method_8036(), ctx.method_20287(), ctx.method_8041(), ctx.hit()); }

    /** The position next to the clicked face, where the new block goes. */
    public class_2338 method_8037() {
        class_2338 p = super.method_8037();
        class_2350 s = method_8038();
        return new class_2338(p.method_10263() + s.method_10148(), p.method_10264() + s.method_10164(), p.method_10260() + s.method_10165());
    }

    public class_2350 method_7715() { // getPlayerLookDirection: the axis the look vector leans on most
        class_1657 player = method_8036();
        double yaw = Math.toRadians(player.method_36454()), pitch = Math.toRadians(player.method_36455());
        double x = -Math.sin(yaw) * Math.cos(pitch), y = -Math.sin(pitch), z = Math.cos(yaw) * Math.cos(pitch);
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) return y > 0 ? class_2350.field_11036 : class_2350.field_11033;
        if (ax >= az) return x > 0 ? class_2350.field_11034 : class_2350.field_11039;
        return z > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
