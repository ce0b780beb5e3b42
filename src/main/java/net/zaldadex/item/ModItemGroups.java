/*
 * Builds four item groups with Fabric's item group builder and registers each one under a
 * projectjjk id, in the registry named by class_7923.field_44687. Each group gets an icon
 * supplier, a translation key of the form itemGroup.projectjjk.<name>, and an entries callback
 * that adds items from ModItems and ModBlocks. Nothing reads the fields back, so registering them
 * is their whole effect. Registration runs in static initializers when the class is first
 * initialized, and reading ModItems and ModBlocks fields makes the JVM initialize those classes
 * first.
 */
package net.zaldadex.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.zaldadex.ProjectJJK;
import net.zaldadex.block.ModBlocks;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {

    /**
     * The icon is a bound method reference: DUMMY_SPAWN_EGG is read now, at class initialization,
     * but method_7854 on it runs only when the supplier is called.
     */
    private static final class_1761 JJK_EGGS = class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("projectjjk", "jjk_eggs"),
            FabricItemGroup.builder().method_47320(ModItems.DUMMY_SPAWN_EGG::method_7854)
                    .method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_eggs"))
                    .method_47317((displayContext, entries) -> {
                        // Entries are added in call order: the dummy egg, then cursed spirit eggs
                        // from grade 4 through grade 1, then the special grade.
                        entries.method_45421(ModItems.DUMMY_SPAWN_EGG);
                        entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT1_EGG);
                        entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT2_EGG);
                        entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT3_EGG);
                        entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT1_EGG);
                        entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT2_EGG);
                        entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT3_EGG);
                        entries.method_45421(ModItems.GRADE2_CURSED_SPIRIT1_EGG);
                        entries.method_45421(ModItems.GRADE2_CURSED_SPIRIT2_EGG);
                        entries.method_45421(ModItems.GRADE1_CURSED_SPIRIT1_EGG);
                        entries.method_45421(ModItems.GRADE_SPECIAL_CURSED_SPIRIT1_EGG);
                    }).method_47324());

    private static final class_1761 JJK_NPCS = class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("projectjjk", "jjk_npcs"),
            FabricItemGroup.builder().method_47320(ModItems.KENTO_NANAMI_SPAWN_EGG::method_7854)
                    .method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_npcs"))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.KENTO_NANAMI_SPAWN_EGG);
                        entries.method_45421(ModItems.NOBARA_KUGISAKI_SPAWN_EGG);
                        entries.method_45421(ModItems.TODO_AOI_SPAWN_EGG);
                        entries.method_45421(ModItems.CHOSO_SPAWN_EGG);
                        entries.method_45421(ModItems.TOGE_INUMAKI_SPAWN_EGG);
                    }).method_47324());

    private static final class_1761 JJK_ITEMS = class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("projectjjk", "jjk_items"),
            FabricItemGroup.builder().method_47320(ModItems.CURSED_RELIC_OF_AFFINITY::method_7854)
                    .method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_items"))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModItems.CURSED_RELIC_OF_AFFINITY);
                        entries.method_45421(ModItems.JUJUTSU_PROMOTION_LETTER);
                        entries.method_45421(ModItems.CURSED_KEY);
                    }).method_47324());


    /**
     * Here method_8389 is called on CURSED_BLOCK once, during initialization, and the supplier
     * keeps its result as the receiver for method_7854.
     */
    private static final class_1761 JKK_BLOCKS = class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("projectjjk", "jjk_blocks"),
            FabricItemGroup.builder().method_47320(ModBlocks.CURSED_BLOCK.method_8389()::method_7854)
                    .method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_blocks"))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ModBlocks.CURSED_BLOCK);
                        // The ritual block is added through its RitualBlockItem from ModItems
                        // rather than through ModBlocks, unlike the entries on either side.
                        entries.method_45421(ModItems.RITUAL_BLOCK);
                        entries.method_45421(ModBlocks.CURSED_DOOR);
                    }).method_47324());

    /**
     * Only logs, but calling it forces this class to initialize and so runs the four registrations
     * above; it needs one call during mod setup.
     */
    public static void registerItemGroups() {
        ProjectJJK.LOGGER.info("Registering Mod Item Groups for projectjjk");
    }
}
