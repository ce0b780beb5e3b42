/*
 * Moves the sending player's ability popup-menu pointer forward, bounded by the menu size the
 * packet supplies. The size is read when the packet arrives, and the pointer update is queued with
 * server.execute.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayNextPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AbilityPopupMenuOverlayNextPointerC2SPacketHandler {
    public static void receive(AbilityPopupMenuOverlayNextPointerPacket packet, MinecraftServer server, class_3222 player){
        int maxSize = packet.maxSize();

        server.execute(() -> {
            AbilityPopUpMenuPointerData.nextPointer((IEntityDataSaver) player, maxSize);
        });
    }
}
