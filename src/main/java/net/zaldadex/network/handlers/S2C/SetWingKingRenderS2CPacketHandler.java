/*
 * On the client thread, adds the packet's entity UUID to ModRenders.wingKingEntities when toRender
 * is true and removes it otherwise; the packet carries nothing else.
 */
package net.zaldadex.network.handlers.S2C;

import java.util.UUID;

import net.zaldadex.network.packets.S2C.SetWingKingRenderPacket;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetWingKingRenderS2CPacketHandler {

    public static void receive(SetWingKingRenderPacket packet, class_746 player, class_310 client) {
        UUID uuid = packet.uuid();
        boolean toRender = packet.toRender();
        client.execute(() -> {
            if(toRender) ModRenders.wingKingEntities.add(uuid);
            else ModRenders.wingKingEntities.remove(uuid);
        });
    }

}
