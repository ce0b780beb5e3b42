/*
 * Replaces the client's list of selectable innate classes with the ones named in the packet, in
 * the packet's order, resolving each ID through InnateClassRegistry. IDs the registry does not
 * know are skipped, and the work runs directly rather than through client.execute.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.zaldadex.network.packets.C2S.SendInnateClassesPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SendInnateClassesS2CPacketHandler {

    public static void receive(SendInnateClassesPacket packet, class_746 player, class_310 client) {
        ClientData.classes.clear();
        for(String classID : packet.classes()) {
            InnateClass innate = InnateClassRegistry.getClassByIdentifier(classID);
            if(innate != null) ClientData.classes.add(innate);
        }
    }

}
