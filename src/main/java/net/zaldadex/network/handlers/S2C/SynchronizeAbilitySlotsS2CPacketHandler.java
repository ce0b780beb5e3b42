/*
 * Applies an ability list from the server to one of two client slot sets: the key slots when
 * isKeySlot is true, and the regular slots otherwise. It runs directly on the calling thread, not
 * through client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import java.util.ArrayList;

import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.packets.S2C.SynchronizeAbilitySlotsPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeAbilitySlotsS2CPacketHandler {

    public static void receive(SynchronizeAbilitySlotsPacket packet, class_746 player, class_310 client) {
        ArrayList<Ability> abilities = packet.abilities();
        boolean isKeySlot = packet.isKeySlot();
        if(isKeySlot) ClientData.clientAbilityKeySlots.updateAbilities(abilities);
        else ClientData.clientAbilitySlots.updateAbilities(abilities);
    }

}
