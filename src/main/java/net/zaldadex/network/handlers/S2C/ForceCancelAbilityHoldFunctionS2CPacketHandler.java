/*
 * Sets ClientData.cancelHoldFunction to true on the client thread whenever this packet arrives;
 * this handler never sets the flag back to false.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.network.packets.S2C.ForceCancelAbilityHoldFunctionPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ForceCancelAbilityHoldFunctionS2CPacketHandler {

    public static void receive(ForceCancelAbilityHoldFunctionPacket packet, class_746 player, class_310 client) {

        client.execute(() -> {
            ClientData.cancelHoldFunction = true;
        });
    }

}
