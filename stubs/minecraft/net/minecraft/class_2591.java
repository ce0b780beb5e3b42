// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): factory plus the blocks it serves.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

    public T method_11032(class_2338 pos, class_2680 state) { return factory.create(pos, state); } // instantiate
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); } // supports

    // BlockEntityType.BlockEntityFactory
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    // BlockEntityType.Builder
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) { // create
            // Set.of throws on a repeated block, unlike the game's builder, which keeps such a
            // block once.
            return new class_2592<>(factory, Set.of(blocks));
        }

        public class_2591<T> build() { return new class_2591<>(factory, blocks); }
    }
}
