// Stand-in for Minecraft's SpawnLocationTypes (intermediary class_9170).
package net.minecraft;

public class class_9170 {
    // ON_GROUND: a solid block below, free space at the feet and head.
    public static final class_9168 field_48745 = (world, pos, type) ->
            !world.method_8320(pos.method_10069(0, -1, 0)).method_26215() && world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215();
}
