// Stand-in for Minecraft's BlockWithEntity (intermediary class_2237): a block that owns a block entity.
package net.minecraft;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 settings) { super(settings); }

    @Override protected abstract com.mojang.serialization.MapCodec<? extends class_2237> method_53969(); // getCodec
    public abstract class_2586 method_10123(class_2338 pos, class_2680 state); // createBlockEntity
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; } // getTicker
    @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11455; } // getRenderType
}
