/*
 * Registers the ritual block entity type under projectjjk:ritual_block_entity for
 * ModBlocks.RITUAL_BLOCK, built with RitualBlockEntity::new. RITUAL_BLOCK_ENTITY stays null until
 * registerAllBlockEntities runs.
 */
package net.zaldadex.block.entity;

import net.zaldadex.block.ModBlocks;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
	public static class_2591<RitualBlockEntity> RITUAL_BLOCK_ENTITY;
	public static void registerAllBlockEntities() {
		RITUAL_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181,
				class_2960.method_60655("projectjjk", "ritual_block_entity"),
				class_2591.class_2592.method_20528(RitualBlockEntity::new, ModBlocks.RITUAL_BLOCK).build());
	}
}
