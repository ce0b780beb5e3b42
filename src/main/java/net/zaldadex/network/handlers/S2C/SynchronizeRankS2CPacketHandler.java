/*
 * Syncs the rank name. Inside client.execute it stores the string under "rank" in
 * client.field_1724's persistent data, then turns it into a Rank constant for ClientData.rank.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.client.ClientData;
import net.zaldadex.data.Rank;
import net.zaldadex.network.packets.S2C.SynchronizeRankPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SynchronizeRankS2CPacketHandler {
    public static void receive(SynchronizeRankPacket packet, class_746 player, class_310 client) {
        String rank = packet.rank();
        client.execute(() -> {
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10582("rank", rank);
            }

            // Rank.valueOf needs an exact constant name. Any other string throws
            // IllegalArgumentException and a null one throws NullPointerException; either way the
            // persistent "rank" entry is already written and ClientData.rank stays unchanged.
            ClientData.rank = Rank.valueOf(rank);
        });
    }
}
