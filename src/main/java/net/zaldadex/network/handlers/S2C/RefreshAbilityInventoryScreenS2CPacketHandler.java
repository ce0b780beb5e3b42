/*
 * Asks each slot of the stored ability inventory screen to rebuild its tooltips, passing false for
 * regular slots and true for keybind slots. Unlike most handlers here, it does not go through
 * client.execute, so the updates run on whichever thread calls receive.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.RefreshAbilityInventoryScreenPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class RefreshAbilityInventoryScreenS2CPacketHandler {

    public static void receive(RefreshAbilityInventoryScreenPacket packet, class_746 player, class_310 client) {

        // Does nothing when ClientData holds no ability inventory screen.
        if(ClientData.abilityInventoryScreen == null) return;

        for(int i = 0; i < ClientData.abilityInventoryScreen.slots.size(); i++) {
            ClientData.abilityInventoryScreen.slots.get(i).updateTooltips(false);
        }

        for(int i = 0; i < ClientData.abilityInventoryScreen.keybind_slots.size(); i++) {
            ClientData.abilityInventoryScreen.keybind_slots.get(i).updateTooltips(true);
        }
    }

}
