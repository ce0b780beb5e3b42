/*
 * Creates and registers the mod's blocks under the projectjjk namespace as static fields, so
 * registration happens when the class is first initialized. registerModBlocks only logs, and
 * calling it is what forces that initialization. Blocks made through registerBlock also get a
 * matching block item with default item settings.
 */
package net.zaldadex.block;

import net.zaldadex.ProjectJJK;
import net.zaldadex.block.custom.CursedDoorBlock;
import net.zaldadex.block.custom.RitualBlock;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

public class ModBlocks {
    public static final class_2248 CURSED_BLOCK = registerBlock("cursed_block",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_9987).method_36557(50F)));

    /**
     * Registered directly instead of through registerBlock, so it gets no block item. The lambda
     * passed to method_9631 returns 15 for every state.
     */
    public static final class_2248 RITUAL_BLOCK = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("projectjjk", "ritual_block"),
            new RitualBlock(class_4970.class_2251.method_9630(class_2246.field_9987).method_36557(50F).method_22488()
                    .method_9631(state -> 15)));

    public static final class_2248 CURSED_DOOR = registerBlock("cursed_door",
            new CursedDoorBlock(class_8177.field_42819,
                    class_4970.class_2251.method_9630(class_2246.field_9987).method_36557(50f)));


    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        // The item is registered before the block, and both use the same identifier in their own
        // registries.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("projectjjk", name), block);
    }

    private static void registerBlockItem(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("projectjjk", name),
                new class_1747(block, new class_1792.class_1793()));
    }

    public static void registerModBlocks() {
        ProjectJJK.LOGGER.info("Registering ModBlocks for projectjjk");
    }
}
