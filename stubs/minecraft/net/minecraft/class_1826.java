// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826): an item that names an entity type to spawn.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;
    private final int primaryColor, secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type; this.primaryColor = primaryColor; this.secondaryColor = secondaryColor;
    }

    public class_1299<?> method_8015(class_1799 stack) { return type; } // getEntityType
    /** Spawns the egg's entity on top of the clicked face (server side) and uses up one egg unless creative. */
    @Override
    public class_1269 method_7884(class_1838 ctx) { // useOnBlock
        if (ctx.method_8045().field_9236) return class_1269.field_5812;
        class_2338 p = ctx.method_8037();
        class_2350 s = ctx.method_8038();
        class_1297 e = type.method_5883(ctx.method_8045());
        if (e == null) return class_1269.field_5811;
        e.method_5808(p.method_10263() + s.method_10148() + 0.5, p.method_10264() + s.method_10164(), p.method_10260() + s.method_10165() + 0.5, 0, 0);
        ctx.method_8045().method_8649(e);
        if (ctx.method_8036() == null || !ctx.method_8036().method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    public int method_8016(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; } // getColor
}
