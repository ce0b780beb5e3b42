// Stand-in for Minecraft's BlockItem (intermediary class_1747): an item that stands for a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        if (block.item == null) block.item = this;
    }

    public class_2248 method_7711() { return block; } // getBlock

    /** Places the block next to the clicked face if that spot is air; the stack shrinks unless the player is creative. */
    @Override
    public class_1269 method_7884(class_1838 context) { // useOnBlock
        class_1750 ctx = new class_1750(context);
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 state = block.method_9605(ctx);
        if (state == null || !world.method_8320(pos).method_26215() || !world.method_8652(pos, state, 11)) return class_1269.field_5814;
        if (ctx.method_8036() == null || !ctx.method_8036().method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    @Override
    public String method_7876() { // getTranslationKey: a block item uses its block's key
        class_2960 id = class_7923.field_41175.method_10221(block);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
}
