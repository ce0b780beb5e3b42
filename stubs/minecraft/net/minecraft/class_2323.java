// Stand-in for Minecraft's DoorBlock (intermediary class_2323): a block with OPEN and HALF properties; the host places one block, the lower half.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2746 field_10945 = class_2741.field_12537; // OPEN
    public static final class_2754<class_2756> field_10946 = new class_2754<>("half", class_2756.class); // HALF
    private final class_8177 blockSetType;

    public class_2323(class_8177 blockSetType, class_4970.class_2251 settings) {
        super(settings);
        this.blockSetType = blockSetType;
        method_9590(method_9564().method_11657(field_10946, class_2756.field_12617));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10945, field_10946); }

    public class_8177 method_51169() { return blockSetType; } // getBlockSetType

    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) { // setOpen
        if (!state.method_27852(this) || state.method_11654(field_10945) == open) return;
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
    }
}
