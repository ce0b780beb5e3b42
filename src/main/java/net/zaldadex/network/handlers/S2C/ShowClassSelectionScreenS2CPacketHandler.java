/*
 * Opens a new ClassSelectionScreen on the client thread. The packet's contents are not read, and
 * the client is obtained through class_310.method_1551 rather than the client parameter.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.gui.ClassSelectionScreen;
import net.zaldadex.network.packets.S2C.ShowClassSelectionScreenPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ShowClassSelectionScreenS2CPacketHandler {

    public static void receive(ShowClassSelectionScreenPacket packet, class_746 player, class_310 client) {
        client.execute(() -> {
            class_310.method_1551().method_1507(new ClassSelectionScreen());
        });
    }

}
