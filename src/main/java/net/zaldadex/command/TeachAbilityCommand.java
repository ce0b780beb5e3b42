/*
 * Registers /teachability, whose argument is either one ability ID or the word "all". Both paths
 * call AbilityInventoryData.teachAbility, which skips abilities the player already knows and
 * throws for IDs missing from AbilityRegistry. This command therefore checks single IDs first and
 * takes the IDs for "all" from the registry's own keys.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Registers command to make a player learn an ability
 */
public class TeachAbilityCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("teachability")
                .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    source.method_9213(class_2561.method_43470("Error: Must have an ability argument! Usage: /teachability <ability id>")
                            .method_27692(class_124.field_1061));
                    return 1;
                })
                .then(class_2170.method_9244("ability", StringArgumentType.string())
                        .executes(context -> {
                            String arg = StringArgumentType.getString(context, "ability");
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();

                            if(player instanceof IEntityDataSaver) {
                                // "all" is tested before the registry lookup, so an ability
                                // registered under the ID "all" would take this bulk path.
                                if(arg.equals("all")) {
                                    // Each new ability sends its own sync packet and learn message
                                    // from teachAbility, and known ones return silently. With
                                    // three unlearned abilities, the player gets three messages
                                    // and then the summary below.
                                    for(String ability : AbilityRegistry.getAbilityMap().keySet()) {
                                        AbilityInventoryData.teachAbility(player, ability);
                                    }
                                    player.method_43496(class_2561.method_43471("projectjjk.command.ability.learned_all"));
                                    return 1;
                                }
                                // Catching unknown IDs here keeps teachAbility from throwing
                                // IllegalArgumentException and turns the case into an error
                                // message and -1.
                                if(!AbilityRegistry.abilityExists(arg)) {
                                    source.method_9213(
                                            class_2561.method_43471("projectjjk.command.ability.error_invalid").method_27692(class_124.field_1061)
                                    );
                                    return -1;
                                }

                                AbilityInventoryData.teachAbility(player, arg);
                                player.method_43496(class_2561.method_43471("projectjjk.command.ability.learned"));
                                return 1;
                            } else {
                                source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver")
                                        .method_27692(class_124.field_1061));
                                return -1;
                            }

                        })
                )
        );
    }
}
