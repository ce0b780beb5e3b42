// Stand-in for Minecraft's BlockEntityRendererFactory (intermediary class_5614).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    // Context
    class class_5615 {
        private final class_327 textRenderer;

        /**
         * Takes only the text renderer, where Minecraft's context also carries other renderers and
         * model loaders.
         */
        public class_5615(class_327 textRenderer) { this.textRenderer = textRenderer; }

        public class_327 method_32143() { return textRenderer; } // getTextRenderer
    }
}
