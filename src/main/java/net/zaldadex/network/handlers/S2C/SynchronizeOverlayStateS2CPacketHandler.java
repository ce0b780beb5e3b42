/*
 * Sets ClientData.overlayState to the packet's boolean inside client.execute. Neither the player
 * argument nor persistent data is used.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SynchronizeOverlayStatePacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeOverlayStateS2CPacketHandler {
    public static void receive(SynchronizeOverlayStatePacket packet, class_746 player, class_310 client) {
        boolean state = packet.state();
        // The boolean is captured before scheduling.
        client.execute(() -> {
            ClientData.overlayState = state;
        });
    }
}
