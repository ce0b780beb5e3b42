/*
 * Fires AbilityTriggerEvent for the sending player on the server thread; the packet's contents are
 * not read.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.event.custom.AbilityTriggerEvent;
import net.zaldadex.network.packets.C2S.RightClickAbilityTriggerPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RightClickAbilityTriggerC2SPacketHandler {
    public static void receive(RightClickAbilityTriggerPacket packet, MinecraftServer server, class_3222 player){
        server.execute(() -> {
            AbilityTriggerEvent.trigger(player);
        });
    }
}
