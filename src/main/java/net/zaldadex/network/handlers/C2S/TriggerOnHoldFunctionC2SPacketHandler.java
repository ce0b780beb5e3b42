/*
 * Runs the onHold callback of the ability carried by the packet for the sending player, on the
 * server thread; if the packet's ability is null, nothing happens.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.packets.C2S.TriggerOnHoldFunctionPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TriggerOnHoldFunctionC2SPacketHandler {

    public static void receive(TriggerOnHoldFunctionPacket packet, MinecraftServer server, class_3222 player) {
        Ability ability = packet.ability();
        server.execute(() -> {
            if(ability != null) ability.onHold(player);
        });
    }

}
