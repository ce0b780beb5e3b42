/*
 * Copies the packet's fade flag into ClientData.fadeScreen on the client thread. A true value
 * stays in place until a later packet sends false.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.SetFadeScreenPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetFadeScreenS2CPacketHandler {

    public static void receive(SetFadeScreenPacket packet, class_746 player, class_310 client) {
        boolean shouldFade = packet.shouldFade();
        client.execute(() -> {
            ClientData.fadeScreen = shouldFade;
        });
    }

}
