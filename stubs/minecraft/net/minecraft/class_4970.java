// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): block behaviour defaults and Settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() { return null; } // getCodec (codecs unused here)
    /**
     * In this stub the result is always null and the factory is ignored; Minecraft builds a block
     * codec from the settings and the factory.
     */
    public static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_2251, B> factory) { return null; } // createCodec
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; } // onUse
    protected boolean method_9506(class_2680 state) { return false; } // emitsRedstonePower
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { } // onEntityCollision
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; } // getRenderType
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) { } // neighborUpdate
    public float method_36555() { return settings.hardness; } // getHardness
    public abstract class_1792 method_8389(); // asItem

    // AbstractBlock.Settings
    public static class class_2251 {
        float hardness;
        boolean opaque = true;
        java.util.function.ToIntFunction<class_2680> luminance = s -> 0;

        public static class_2251 method_9637() { return new class_2251(); } // create
        public static class_2251 method_9630(class_4970 block) { // copy
            class_2251 s = new class_2251();
            s.hardness = block.settings.hardness; s.opaque = block.settings.opaque; s.luminance = block.settings.luminance;
            return s;
        }
        public class_2251 method_36557(float hardness) { this.hardness = hardness; return this; } // hardness
        public class_2251 method_22488() { this.opaque = false; return this; } // nonOpaque
        public class_2251 method_9631(java.util.function.ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; } // luminance
    }
}
