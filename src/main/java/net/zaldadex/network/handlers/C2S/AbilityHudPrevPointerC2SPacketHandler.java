/*
 * Handles a client's request to move its ability HUD pointer back by calling
 * AbilityHudPointerData.previousPointer on the sending player; the packet's contents are not read.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.network.packets.C2S.AbilityHudPrevPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AbilityHudPrevPointerC2SPacketHandler {
    public static void receive(AbilityHudPrevPointerPacket packet, MinecraftServer server, class_3222 player){
        AbilityHudPointerData.previousPointer((IEntityDataSaver) player);
    }
}
