/*
 * Hands the packet's int color to GlowingData.setGlowingColor, together with the player cast to
 * IEntityDataSaver, inside the task given to client.execute. How the color is stored is left to
 * GlowingData.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.data.GlowingData;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingColorPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeGlowingColorS2CPacketHandler {
    public static void receive(SynchronizeGlowingColorPacket packet, class_746 player, class_310 client) {
        int color = packet.color();

        client.execute(() -> {
            // The cast requires the player object to implement IEntityDataSaver.
            IEntityDataSaver entityDataSaver = (IEntityDataSaver) player;
            GlowingData.setGlowingColor(entityDataSaver, color);
        });
    }
}
