/*
 * Registers /setmaxcursedenergy on the dispatcher in two forms: a bare form that only prints
 * usage, and a form with a non-negative integer. The integer form takes the source's player and,
 * if it implements IEntityDataSaver, passes the value to CursedEnergyData.setMaxEnergy and echoes
 * it back.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Handles server-side command to set maximum cursed energy
 */
public class SetMaxCursedEnergyCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("setmaxcursedenergy")
                .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    source.method_9213(class_2561.method_43470("Error: Must have an integer argument! Usage: /setmaxcursedenergy <value>")
                            .method_27692(class_124.field_1061));
                    // Brigadier takes this int as the command result, so the usage-only path
                    // returns 1 while the failure path below returns -1.
                    return 1;
                })
                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");

                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();

                            // When the source has no player, instanceof on null is false, so
                            // control reaches the error branch instead of throwing.
                            if(player instanceof IEntityDataSaver iEntityDataSaver) {
                                CursedEnergyData.setMaxEnergy(iEntityDataSaver, value);
                                source.method_45068(class_2561.method_43470("Max Cursed Energy set to " + value));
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
