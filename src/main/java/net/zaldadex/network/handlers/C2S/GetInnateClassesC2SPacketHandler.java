/*
 * Answers a client's request for the innate classes by queuing a send on the server thread, which
 * wraps ServerData.getInnateClasses in a SendInnateClassesPacket addressed to the same player.
 */
package net.zaldadex.network.handlers.C2S;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.C2S.GetInnateClassesPacket;
import net.zaldadex.network.packets.C2S.SendInnateClassesPacket;
import net.zaldadex.server.ServerData;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class GetInnateClassesC2SPacketHandler {
    public static void receive(GetInnateClassesPacket packet, MinecraftServer server, class_3222 player){
        server.execute(() -> {
            ServerPlayNetworking.send(player, new SendInnateClassesPacket(ServerData.getInnateClasses()));
        });
    }
}
