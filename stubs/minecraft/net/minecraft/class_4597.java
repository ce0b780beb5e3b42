// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): one buffer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // Immediate: buffers are kept until draw, which counts the layers flushed and drops them
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();
        public int layersDrawn;

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(class_293.class_5596.field_27382, class_290.field_1584));
        }

        public void method_22993() { // draw
            layersDrawn += buffers.size();
            buffers.clear();
        }
    }
}
