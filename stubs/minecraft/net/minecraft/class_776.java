// Stand-in for Minecraft's BlockRenderManager (intermediary class_776): a block's model is one quad with the block's
// sprite (block/<path>) on the block atlas; air has no quads.
package net.minecraft;

import java.util.List;

public class class_776 {
    public class_1087 method_3349(class_2680 state) { // getModel
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        List<class_777> quads = state.method_26215() ? List.of()
                : List.of(new class_777(new class_1058(class_1059.field_5275, class_2960.method_60655(id.method_12836(), "block/" + id.method_12832()))));
        return (s, face, random) -> quads;
    }
}
