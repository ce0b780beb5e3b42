/*
 * Keys for the dungeon built with class_5321.method_29179: DUNGEON_LEVEL under
 * class_7924.field_41223 and DUNGEON_DIM_TYPE under class_7924.field_41241. Their paths, dungeon
 * and dungeon_type, are the names of the two JSON files, so renaming a file means changing its id
 * here.
 */
package net.zaldadex.world.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * The dungeon dimension. Both are data-driven: data/projectjjk/dimension/dungeon.json (an empty
 * void world) and data/projectjjk/dimension_type/dungeon_type.json.
 */
public class ModDimensions {
    public static final class_5321<class_1937> DUNGEON_LEVEL = class_5321.method_29179(class_7924.field_41223,
            class_2960.method_60655("projectjjk", "dungeon"));

    public static final class_5321<class_2874> DUNGEON_DIM_TYPE = class_5321.method_29179(class_7924.field_41241,
            class_2960.method_60655("projectjjk", "dungeon_type"));
}
