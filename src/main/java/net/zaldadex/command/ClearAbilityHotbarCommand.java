/*
 * Registers /clearabilityhotbar at permission level 0, so any source may run it. For a player, it
 * empties both server-side ability slot stores and confirms; other sources get a red error
 * instead.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ClearAbilityHotbarCommand {

	public static void register(CommandDispatcher<class_2168> dispatcher,
	                            class_7157 commandRegistryAccess,
	                            class_2170.class_5364 registrationEnvironment) {
		dispatcher.register(class_2170.method_9247("clearabilityhotbar")
				.requires((serverCommandSource) -> serverCommandSource.method_9259(0))
				.executes((context) -> {
					class_2168 source = context.getSource();
					class_3222 player = source.method_44023();

					if (player != null) {
						// ServerAbilitySlots is cleared before ServerAbilityKeySlots, and the
						// confirmation is sent only after both calls return.
						ServerAbilitySlots.clearAbilities(player);
						ServerAbilityKeySlots.clearAbilities(player);
						// The message is a translation key, so its wording comes from the language
						// files.
						player.method_43496(class_2561.method_43471("projectjjk.command.ability_hotbar.cleared"));
					} else {
						source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));
					}

					// Returns 1 even after the error branch.
					return 1;
				}));
	}
}
