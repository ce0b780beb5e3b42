/*
 * Sets the sending player's ability HUD pointer to the index carried in the packet; range handling
 * is left to AbilityHudPointerData.setPointer.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.network.packets.C2S.AbilityHudSetPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AbilityHudSetPointerC2SPacketHandler {
    public static void receive(AbilityHudSetPointerPacket packet, MinecraftServer server, class_3222 player){
        int index = packet.index();

        AbilityHudPointerData.setPointer((IEntityDataSaver) player, index);
    }
}
