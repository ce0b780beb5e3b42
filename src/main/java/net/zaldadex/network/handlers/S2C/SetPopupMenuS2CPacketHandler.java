/*
 * Opens or closes the ability pop-up menu overlay on the client thread according to the packet's
 * isOpened flag: true calls openMenu and false calls closeMenu.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.network.packets.S2C.SetPopupMenuPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetPopupMenuS2CPacketHandler {

    public static void receive(SetPopupMenuPacket packet, class_746 player, class_310 client) {
        boolean state = packet.isOpened();
        client.execute(() -> {
            if(state) AbilityPopUpMenuOverlayClient.openMenu();
            else AbilityPopUpMenuOverlayClient.closeMenu();
        });
    }

}
