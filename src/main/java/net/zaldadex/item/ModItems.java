/*
 * Registers every item of the mod as a static constant, each built and passed with a projectjjk id
 * to class_1802.method_7990, whose return value is kept in the field. Fields initialize in textual
 * order when the class is first initialized, which registerModItems or any read of a field from
 * ModItemGroups triggers. Spawn eggs wrap entity types from ModEntities, and the ritual block item
 * wraps a block from ModBlocks, so reading those fields here initializes those classes first.
 * ModItemGroups then places these items into its groups.
 */
package net.zaldadex.item;

import net.zaldadex.ProjectJJK;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.item.custom.CursedKeyItem;
import net.zaldadex.item.custom.CursedRelicOfAffinityItem;
import net.zaldadex.item.custom.JujutsuPromotionLetterItem;
import net.zaldadex.item.custom.RitualBlockItem;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2960;

public class ModItems {

    /**
     * Each class_1826 takes an entity type, two int values and a fresh class_1792.class_1793; the
     * dummy egg has its own pair, while all eggs of one grade below share a pair.
     */
    public static final class_1792 DUMMY_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "dummy_spawn_egg"),
            new class_1826(ModEntities.DUMMY_ENTITY, 0xE4A672, 0xB86F50, new class_1792.class_1793()));

    /**
     * The five named NPC eggs all pass 0 for both int values, unlike the cursed spirit eggs.
     */
    public static final class_1792 KENTO_NANAMI_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "kento_nanami_spawn_egg"),
            new class_1826(ModEntities.KENTO_NANAMI_ENTITY, 0, 0, new class_1792.class_1793()));

    public static final class_1792 NOBARA_KUGISAKI_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "nobara_kugisaki_spawn_egg"),
            new class_1826(ModEntities.NOBARA_KUGISAKI_ENTITY, 0, 0, new class_1792.class_1793()));

    public static final class_1792 TODO_AOI_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "todo_aoi_spawn_egg"),
            new class_1826(ModEntities.TODO_AOI_ENTITY, 0, 0, new class_1792.class_1793()));

    public static final class_1792 CHOSO_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "choso_spawn_egg"),
            new class_1826(ModEntities.CHOSO_ENTITY, 0, 0, new class_1792.class_1793()));

    public static final class_1792 TOGE_INUMAKI_SPAWN_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "toge_inumaki_spawn_egg"),
            new class_1826(ModEntities.TOGE_INUMAKI_ENTITY, 0, 0, new class_1792.class_1793()));

    /**
     * The three grade 4 ids number spirits 1 to 3 but point at CURSED_PIG_ENTITY,
     * CURSED_COW_ENTITY and CURSED_SHEEP_ENTITY, so the id names the grade and slot, not the
     * entity type.
     */
    public static final class_1792 GRADE4_CURSED_SPIRIT1_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade4_cursed_spirit1_spawn_egg"),
            new class_1826(ModEntities.CURSED_PIG_ENTITY, 0x90EE90, 0x4ACF9C, new class_1792.class_1793()));

    public static final class_1792 GRADE4_CURSED_SPIRIT2_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade4_cursed_spirit2_spawn_egg"),
            new class_1826(ModEntities.CURSED_COW_ENTITY, 0x90EE90, 0x4ACF9C, new class_1792.class_1793()));

    public static final class_1792 GRADE4_CURSED_SPIRIT3_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade4_cursed_spirit3_spawn_egg"),
            new class_1826(ModEntities.CURSED_SHEEP_ENTITY, 0x90EE90, 0x4ACF9C, new class_1792.class_1793()));

    public static final class_1792 GRADE3_CURSED_SPIRIT1_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade3_cursed_spirit1_spawn_egg"),
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 0x87CEEB, 0x4E98B3, new class_1792.class_1793()));

    public static final class_1792 GRADE3_CURSED_SPIRIT2_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade3_cursed_spirit2_spawn_egg"),
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 0x87CEEB, 0x4E98B3, new class_1792.class_1793()));

    public static final class_1792 GRADE3_CURSED_SPIRIT3_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade3_cursed_spirit3_spawn_egg"),
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 0x87CEEB, 0x4E98B3, new class_1792.class_1793()));

    public static final class_1792 GRADE2_CURSED_SPIRIT1_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade2_cursed_spirit1_spawn_egg"),
            new class_1826(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 0xFFA500, 0xFFA854, new class_1792.class_1793()));

    public static final class_1792 GRADE2_CURSED_SPIRIT2_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade2_cursed_spirit2_spawn_egg"),
            new class_1826(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, 0xFFA500, 0xFFA854, new class_1792.class_1793()));

    public static final class_1792 GRADE1_CURSED_SPIRIT1_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade1_cursed_spirit1_spawn_egg"),
            new class_1826(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 0xDC143C, 0xD72900, new class_1792.class_1793()));

    public static final class_1792 GRADE_SPECIAL_CURSED_SPIRIT1_EGG = class_1802.method_7990(class_2960.method_60655("projectjjk", "grade_special_cursed_spirit1_spawn_egg"),
            new class_1826(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, 0xFFD700, 0x000000, new class_1792.class_1793()));

    /**
     * Custom items chain settings on class_1792.class_1793: method_7889 gets 1 here and for
     * CURSED_KEY but 64 for the letter, and method_7894 gets field_8904 for the relic and letter
     * but field_8903 for the key.
     */
    public static final class_1792 CURSED_RELIC_OF_AFFINITY = class_1802.method_7990(class_2960.method_60655("projectjjk", "cursed_relic_of_affinity"),
            new CursedRelicOfAffinityItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    public static final class_1792 JUJUTSU_PROMOTION_LETTER = class_1802.method_7990(class_2960.method_60655("projectjjk", "jujutsu_promotion_letter"),
            new JujutsuPromotionLetterItem(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904)));

    public static final class_1792 CURSED_KEY = class_1802.method_7990(class_2960.method_60655("projectjjk", "cursed_key"),
            new CursedKeyItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)));

    /**
     * The ritual block item is registered here with default settings rather than in ModBlocks;
     * ModItemGroups lists it in the blocks group, and the client model and renderer are typed to
     * its class.
     */
    public static final class_1792 RITUAL_BLOCK = class_1802.method_7990(class_2960.method_60655("projectjjk", "ritual_block"), new RitualBlockItem(ModBlocks.RITUAL_BLOCK, new class_1792.class_1793()));

    /**
     * Only logs; calling it makes the JVM initialize this class and so perform every registration
     * above.
     */
    public static void registerModItems() {
        ProjectJJK.LOGGER.info("Registering Mod Items for projectjjk");
    }
}
