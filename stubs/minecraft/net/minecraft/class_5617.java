// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    // Context
    class class_5618 {
        private final class_898 renderDispatcher;
        private final class_327 textRenderer;

        /**
         * Takes only two parts, where Minecraft's context also holds the item renderer, models and
         * resources.
         */
        public class_5618(class_898 renderDispatcher, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return renderDispatcher; } // getRenderDispatcher
        public class_327 method_32171() { return textRenderer; } // getTextRenderer
    }
}
