/*
 * Answers a ShowSorcererScreenPacket by handing a newly built SorcererScreen to the client's
 * method_1507.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.gui.SorcererScreen;
import net.zaldadex.network.packets.S2C.ShowSorcererScreenPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ShowSorcererScreenS2CPacketHandler {

    public static void receive(ShowSorcererScreenPacket packet, class_746 player, class_310 client) {
        // The screen is built and passed inside the task given to execute, not in receive itself.
        client.execute(() -> {
            client.method_1507(new SorcererScreen());
        });
    }

}
