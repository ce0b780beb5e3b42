/*
 * Registers /toggleoverlay, which flips the calling player's overlay flag through OverlayData and
 * then sends the player a two-part coloured message showing the mode. A source without a player
 * gets an error instead, and both paths return 1.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.client.ClientData;
import net.zaldadex.data.OverlayData;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Toggles the ModHotbar Overlay
 */
public class ToggleTooltipsCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("toggleoverlay")
                .requires(serverCommandSource -> serverCommandSource.method_9259(0))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();
                    // The null test screens out only sources without a player; the cast below
                    // requires every player to implement IEntityDataSaver.
                    if(player != null) {
                        OverlayData.toggleOverlay((IEntityDataSaver) player);
                        // The shown value and its colour both come from negating
                        // ClientData.overlayState, read after the toggle. The message shows "true"
                        // in the first colour when that field is false, and "false" in the second
                        // colour otherwise.
                        player.method_43496(SimpleText.consolidateArray(new class_2561[]{
                                            SimpleText.colorString(16777215, "Overlay Mode : "),
                                            (SimpleText.colorString(
                                                    !ClientData.overlayState ? 6539085 : 14957380,
                                                    String.valueOf(
                                                            !ClientData.overlayState
                                                    )
                                            ))
                                        }));
                    } else {
                        source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!")
                                .method_27692(class_124.field_1061));
                    }
                    return 1;
                })
        );
    }
}
