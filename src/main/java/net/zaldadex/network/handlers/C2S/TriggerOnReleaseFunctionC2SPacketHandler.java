/*
 * Runs the onRelease callback of the packet's ability for the sending player on the server thread,
 * and ignores any packet whose ability is null.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.packets.C2S.TriggerOnReleaseFunctionPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TriggerOnReleaseFunctionC2SPacketHandler {

    public static void receive(TriggerOnReleaseFunctionPacket packet, MinecraftServer server, class_3222 player) {
        Ability ability = packet.ability();
        server.execute(() -> {
            if(ability != null) ability.onRelease(player);
        });
    }

}
