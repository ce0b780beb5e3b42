/*
 * Registers /selectclass for command sources at permission level 2 or higher. When a player runs
 * it, Fabric networking sends that player a ShowClassSelectionScreenPacket.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.ShowClassSelectionScreenPacket;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ClassSelectionCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("selectclass")
                .requires((serverCommandSource) -> serverCommandSource.method_9259(2))
                .executes((context) -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();

                    // method_44023 gives null for a source that is not a player, such as the
                    // console. In that case no packet goes out and no message is shown.
                    if (player != null) {
                        ServerPlayNetworking.send(player, new ShowClassSelectionScreenPacket());
                    }

                    // Returns 1 whether or not a packet was sent.
                    return 1;
                }));
    }
}
