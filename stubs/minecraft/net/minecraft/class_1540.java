// Stand-in for Minecraft's FallingBlockEntity (intermediary class_1540): a block that falls and lands back as a block.
package net.minecraft;

public class class_1540 extends class_1297 {
    public boolean field_7193 = true; // dropItem
    private class_2680 block;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) { // spawnFromBlock
        class_1540 e = new class_1540(class_1299.field_6089, world);
        e.block = state;
        e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0f, 0f);
        // This always leaves air, while Minecraft leaves the block's fluid, so a waterlogged block
        // leaves water.
        world.method_8501(pos, class_2246.field_10124.method_9564());
        world.method_8649(e);
        return e;
    }
    public class_2680 getBlockState() { return block; }

    @Override protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (block == null) { discard(); return; }
        if (!method_5740()) method_18799(method_18798().method_1031(0, -method_7490(), 0));
        move(method_18798());
        method_18799(method_18798().method_1021(0.98));
        if (method_37908().field_9236) return;
        if (method_24828()) {
            class_2338 p = method_24515();
            // This lands only into air, while Minecraft also lands into replaceable blocks such as
            // grass if the block can stand there.
            if (method_37908().method_8320(p).method_26215()) method_37908().method_8501(p, block);
            else if (field_7193) method_5706(block.method_26204());
            discard();
        } else if (field_6012 > 600) {
            if (field_7193) method_5706(block.method_26204());
            discard();
        }
    }
}
