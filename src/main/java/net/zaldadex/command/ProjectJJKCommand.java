/*
 * Builds the /projectjjk command tree. The bare command prints a usage error, and each literal
 * child dispatches to one private handler below. Each child sets its own permission gate: level 0
 * opens clearabilityhotbar, toggleoverlay and sorcerer to any source, while selectclass,
 * teachability, setmaxce, toggleop and toggledebuganimator need level 4. Handlers take the player
 * from the command source and act on it through the data classes, packets and ModUtils screens.
 * They return 1 on success, or 0 or -1 when there is no suitable player, though several paths
 * return 1 after only an error message.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.OverlayData;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler;
import net.zaldadex.network.packets.S2C.ShowClassSelectionScreenPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ModUtils;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ProjectJJKCommand {

    /**
     * Each constant is the word typed after /projectjjk. For example, SET_MAX_CURSED_ENERGY gives
     * /projectjjk setmaxce 500.
     */
    private static final String SELECT_CLASS = "selectclass";
    private static final String TEACH_ABILITY = "teachability";
    private static final String CLEAR_ABILITY_HOTBAR = "clearabilityhotbar";
    private static final String SET_MAX_CURSED_ENERGY = "setmaxce";
    private static final String TOGGLE_OVERLAY = "toggleoverlay";
    /**
     * The constant is named OP, but its text is toggleop, so the subcommand is typed /projectjjk
     * toggleop.
     */
    private static final String OP = "toggleop";
    private static final String TOGGLE_DEBUG_ANIMATOR = "toggledebuganimator";
    private static final String SORCERER = "sorcerer";

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        // The root requires only level 0, so every source reaches it. Each child then applies its
        // own requirement, and a source that fails it cannot use that child.
        dispatcher.register(
                class_2170.method_9247("projectjjk")
                        .requires((serverCommandSource) -> serverCommandSource.method_9259(0))
                        .executes((context) -> {
                            class_2168 source = context.getSource();
                            source.method_9213(class_2561.method_43470("Error: Invalid Command! Usage: /projectjjk <type>").method_27692(class_124.field_1061));
                            return 1;
                        })
                        .then(class_2170.method_9247(SELECT_CLASS)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                                .executes(ProjectJJKCommand::selectClass))
                        .then(class_2170.method_9247(TEACH_ABILITY)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                                .then(class_2170.method_9244("ability_id", StringArgumentType.string())
                                        .suggests((context, builder) -> suggestAbilityIds(builder))
                                        .executes(context -> {
                                            String abilityId = StringArgumentType.getString(context, "ability_id");
                                            return teachAbility(context, abilityId);
                                        })))
                        .then(class_2170.method_9247(CLEAR_ABILITY_HOTBAR)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(0))
                                .executes(ProjectJJKCommand::clearAbilityHotbar))
                        .then(class_2170.method_9247(SET_MAX_CURSED_ENERGY)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            int value = IntegerArgumentType.getInteger(context, "value");
                                            return setMaxCursedEnergy(context, value);
                                        })))
                        .then(class_2170.method_9247(TOGGLE_OVERLAY)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(0))
                                .executes(ProjectJJKCommand::toggleOverlay))
                        .then(class_2170.method_9247(OP)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                                .executes(ProjectJJKCommand::toggleOP))
                        .then(class_2170.method_9247(TOGGLE_DEBUG_ANIMATOR)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                                .executes(ProjectJJKCommand::toggleDebugAnimator))
                        .then(class_2170.method_9247(SORCERER)
                                .requires((serverCommandSource) -> serverCommandSource.method_9259(0))
                                .executes(ProjectJJKCommand::openSorcererScreen))
        );
    }

    /**
     * Offers the literal all first, then every key of AbilityRegistry's ability map in that map's
     * key-set order.
     */
    private static CompletableFuture<Suggestions> suggestAbilityIds(SuggestionsBuilder builder) {
        builder.suggest("all");
        for (String id : AbilityRegistry.getAbilityMap().keySet())
            builder.suggest(id);
        return builder.buildFuture();
    }

    /**
     * Asks ModUtils to open the DEBUG_ANIMATOR screen for the calling player. A non-player source
     * gets 0 and no message.
     */
    private static int toggleDebugAnimator(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if(player == null) return 0;
        ModUtils.openScreen(ShowScreenS2CPacketHandler.ScreenType.DEBUG_ANIMATOR, player);
        return 1;
    }

    /**
     * Works the same way as toggleDebugAnimator but opens the SORCERER screen, and it is available
     * at level 0.
     */
    private static int openSorcererScreen(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if(player == null) return 0;
        ModUtils.openScreen(ShowScreenS2CPacketHandler.ScreenType.SORCERER, player);
        return 1;
    }

    /**
     * Behaves like /selectclass in ClassSelectionCommand, including returning 1 without a player,
     * but requires level 4 instead of 2.
     */
    private static int selectClass(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            ServerPlayNetworking.send(player, new ShowClassSelectionScreenPacket());
        }

        return 1;
    }

    private static int teachAbility(CommandContext<class_2168> context, String abilityId) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        // instanceof is false for null, so a non-player source falls through to the error at the
        // end and gets -1.
        if (player instanceof IEntityDataSaver) {
            // all is matched before the registry check, so it always means every registered
            // ability.
            if (abilityId.equals("all")) {
                // Calls AbilityInventoryData.teachAbility once for each registry key, then sends a
                // single confirmation.
                for (String id : AbilityRegistry.getAbilityMap().keySet()) {
                    AbilityInventoryData.teachAbility(player, id);
                }
                player.method_43496(class_2561.method_43471("projectjjk.command.ability.learned_all"));
                return 1;
            }

            // An unknown id gets a red translated error and -1, and nothing is taught.
            if (!AbilityRegistry.abilityExists(abilityId)) {
                source.method_9213(class_2561.method_43471("projectjjk.command.ability.error_invalid").method_27692(class_124.field_1061));
                return -1;
            }
            // Reached only for an id that the registry check above confirmed exists.
            AbilityInventoryData.teachAbility(player, abilityId);
            player.method_43496(class_2561.method_43471("projectjjk.command.ability.learned"));
            return 1;
        }
        source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver").method_27692(class_124.field_1061));
        return -1;
    }

    /**
     * Mirrors ClearAbilityHotbarCommand, in the same order, and returns 1 even when the source is
     * not a player.
     */
    private static int clearAbilityHotbar(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            ServerAbilitySlots.clearAbilities(player);
            ServerAbilityKeySlots.clearAbilities(player);
            player.method_43496(class_2561.method_43471("projectjjk.command.ability_hotbar.cleared"));
        } else {
            source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));
        }

        return 1;
    }

    private static int toggleOverlay(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            // Requires the player to implement IEntityDataSaver, because the cast assumes it.
            OverlayData.toggleOverlay((IEntityDataSaver) player);

            class_2561[] text = new class_2561[2];
            text[0] = SimpleText.colorString(0xFFFFFF, "Overlay Mode : ");
            // The reported value is the negation of ClientData.overlayState, coloured 0xE43B44
            // when that field is true and 0x63C74D when it is false. With the default true, the
            // reply reads "Overlay Mode : false" in 0xE43B44, whatever OverlayData just stored.
            text[1] = SimpleText.colorString(ClientData.overlayState ? 0xE43B44 : 0x63C74D, String.valueOf(!ClientData.overlayState));
            player.method_43496(
                    SimpleText.consolidateArray(text)
            );
        } else {
            source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));
        }

        return 1;
    }

    /**
     * value is already at least 1 because of the argument type. The reply goes to the command
     * source, not through player.method_43496.
     */
    private static int setMaxCursedEnergy(CommandContext<class_2168> context, int value) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player instanceof IEntityDataSaver) {
            // The same null and IEntityDataSaver check as in teachAbility guards this write, so no
            // cast can fail here.
            CursedEnergyData.setMaxEnergy((IEntityDataSaver) player, value);
            source.method_45068(class_2561.method_43470("Max Cursed Energy set to " + value));
            return 1;
        }
        source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver").method_27692(class_124.field_1061));
        return -1;
    }

    private static int toggleOP(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            // As in toggleOverlay, the cast assumes the player implements IEntityDataSaver.
            OpData.toggleOp((IEntityDataSaver) player);

            class_2561[] text = new class_2561[2];
            text[0] = SimpleText.colorString(0xFFFFFF, "Op Mode : ");
            // The value is the negation of ClientData.opState. With the default false, the reply
            // reads "Op Mode : true" in 0x63C74D.
            text[1] = SimpleText.colorString(ClientData.opState ? 0xE43B44 : 0x63C74D, String.valueOf(!ClientData.opState));
            player.method_43496(
                    SimpleText.consolidateArray(text)
            );
        } else {
            source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));
        }

        return 1;
    }
}
