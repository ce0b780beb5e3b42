/*
 * Passes the packet's pop-up menu type to AbilityPopUpMenuOverlayClient.setCurrentMenuClient on
 * the client thread. The type is read from the packet before scheduling, so the task only captures
 * the enum value.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.network.packets.S2C.SetCurrentPopupMenuTypePacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetCurrentPopupMenuTypeS2CPacketHandler {

    public static void receive(SetCurrentPopupMenuTypePacket packet, class_746 player, class_310 client) {
        AbilityPopUpRegistry.PopUpType popUpType = packet.type();
        client.execute(() -> {
            AbilityPopUpMenuOverlayClient.setCurrentMenuClient(popUpType);
        });
    }

}
