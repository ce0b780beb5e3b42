/*
 * Handles a client's request to move its ability HUD pointer forward by calling
 * AbilityHudPointerData.nextPointer on the sending player; the packet's contents are not read.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.network.packets.C2S.AbilityHudNextPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AbilityHudNextPointerC2SPacketHandler {

    public static void receive(AbilityHudNextPointerPacket packet, MinecraftServer server, class_3222 player) {
        AbilityHudPointerData.nextPointer((IEntityDataSaver) player);
    }
}
