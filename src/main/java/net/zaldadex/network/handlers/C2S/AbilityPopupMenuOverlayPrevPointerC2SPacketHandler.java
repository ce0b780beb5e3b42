/*
 * Moves the sending player's ability popup-menu pointer back, bounded by the menu size the packet
 * supplies. The size is read when the packet arrives, and the pointer update is queued with
 * server.execute.
 */
package net.zaldadex.network.handlers.C2S;

import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayPrevPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AbilityPopupMenuOverlayPrevPointerC2SPacketHandler {
    public static void receive(AbilityPopupMenuOverlayPrevPointerPacket packet, MinecraftServer server, class_3222 player){
        int maxSize = packet.maxSize();

        server.execute(() -> {
            AbilityPopUpMenuPointerData.previousPointer((IEntityDataSaver) player, maxSize);
        });
    }
}
