// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod names, registered into Registries.BLOCK.
// Ids and hardness values are inferred from how the mod uses each field (unbreakable set, plants, conversions).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = r("air", 0f);
    public static final class_2248 field_10340 = r("stone", 1.5f);
    public static final class_2248 field_9987 = r("bedrock", -1f);
    public static final class_2248 field_10566 = r("dirt", 0.5f);
    public static final class_2248 field_10219 = r("grass_block", 0.6f);
    public static final class_2248 field_10102 = r("sand", 0.5f);
    public static final class_2248 field_9979 = r("sandstone", 0.8f);
    public static final class_2248 field_10255 = r("gravel", 0.6f);
    public static final class_2248 field_10445 = r("cobblestone", 2f);
    public static final class_2248 field_10540 = r("obsidian", 50f);
    public static final class_2248 field_10002 = r("redstone_block", 5f);
    public static final class_2248 field_10525 = r("command_block", -1f);
    public static final class_2248 field_10263 = r("repeating_command_block", -1f);
    public static final class_2248 field_10395 = r("chain_command_block", -1f);
    public static final class_2248 field_10398 = r("end_portal_frame", -1f);
    public static final class_2248 field_10027 = r("end_portal", -1f);
    public static final class_2248 field_10613 = r("end_gateway", -1f);
    public static final class_2248 field_10499 = r("barrier", -1f);
    public static final class_2248 field_10382 = fluid("water", 100f);
    public static final class_2248 field_10164 = fluid("lava", 100f);
    public static final class_2248 field_10479 = r("short_grass", 0f);
    public static final class_2248 field_10214 = r("tall_grass", 0f);
    public static final class_2248 field_10112 = r("fern", 0f);
    public static final class_2248 field_10313 = r("large_fern", 0f);
    public static final class_2248 field_10428 = r("dead_bush", 0f);
    public static final class_2248 field_10376 = r("seagrass", 0f);
    public static final class_2248 field_10238 = r("tall_seagrass", 0f);
    public static final class_2248 field_9993 = r("kelp", 0f);
    public static final class_2248 field_10463 = r("kelp_plant", 0f);
    public static final class_2248 field_10424 = r("sugar_cane", 0f);
    public static final class_2248 field_10029 = r("cactus", 0.4f);
    public static final class_2248 field_10597 = r("vine", 0.2f);
    public static final class_2248 field_22123 = r("weeping_vines", 0f);
    public static final class_2248 field_22124 = r("weeping_vines_plant", 0f);
    public static final class_2248 field_23078 = r("twisting_vines", 0f);
    public static final class_2248 field_23079 = r("twisting_vines_plant", 0f);
    public static final class_2248 field_10588 = r("sweet_berry_bush", 0f);
    public static final class_2248 field_10251 = r("brown_mushroom", 0f);
    public static final class_2248 field_10559 = r("red_mushroom", 0f);
    public static final class_2248 field_10098 = r("acacia_leaves", 0.2f);
    public static final class_2248 field_10539 = r("birch_leaves", 0.2f);
    public static final class_2248 field_10035 = r("dark_oak_leaves", 0.2f);
    public static final class_2248 field_10335 = r("jungle_leaves", 0.2f);
    public static final class_2248 field_10503 = r("oak_leaves", 0.2f);
    public static final class_2248 field_9988 = r("spruce_leaves", 0.2f);
    public static final class_2248 field_28673 = r("cave_vines", 0f);
    public static final class_2248 field_28674 = r("cave_vines_plant", 0f);

    // A bed: used at night, the player lies down in it (the server's part); by day it says so on the action bar.
    public static final class_2248 RED_BED = reg("red_bed", new class_2248(new class_4970.class_2251().method_36557(0.2f)) {
        @Override
        protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            if (world.field_9236) return class_1269.field_5812;
            // Only the time of day decides here. Minecraft's bed also checks the dimension, the
            // player's distance, nearby monsters and whether the bed is occupied.
            if (world.method_8532() % 24000L < 12542L) player.method_7353(class_2561.method_43471("block.minecraft.bed.no_sleep"), true);
            else player.sleep(pos);
            return class_1269.field_5812;
        }
    });

    /**
     * Each block made here is a plain block with only its hardness set. It has none of the shapes
     * or behaviour that the matching vanilla block classes give.
     */
    private static class_2248 r(String id, float hardness) { return reg(id, new class_2248(new class_4970.class_2251().method_36557(hardness))); }
    private static class_2248 fluid(String id, float hardness) { return reg(id, new class_2404(new class_4970.class_2251().method_36557(hardness).method_22488())); }
    private static class_2248 reg(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block); }
}
