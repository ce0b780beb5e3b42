// Stand-in for Minecraft's Block (intermediary class_2248): state manager, default state, item link.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647; // stateManager
    private class_2680 defaultState;
    class_1792 item; // set by BlockItem

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build();
        defaultState = field_10647.method_11664();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { } // appendProperties
    protected final void method_9590(class_2680 state) { defaultState = state; } // setDefaultState
    public final class_2680 method_9564() { return defaultState; } // getDefaultState
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; } // getStateManager
    public class_2680 method_9605(class_1750 ctx) { return method_9564(); } // getPlacementState
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { } // randomDisplayTick
    /**
     * Returns the state and does nothing else. Minecraft's Block.onBreak also spawns break
     * particles and emits a block-destroyed game event.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; } // onBreak
    public class_1792 method_8389() { return item != null ? item : class_1802.field_8162; } // asItem
    public String method_9539() { // getTranslationKey
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public class_2561 method_9518() { return class_2561.method_43471(method_9539()); } // getName
    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }

    public static class_2248 method_9503(class_1792 item) { return item instanceof class_1747 b ? b.method_7711() : class_2246.field_10124; } // getBlockFromItem

}
