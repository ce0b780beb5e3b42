/*
 * Stores the combat mode flag sent by the client once the packet's UUID matches the sender. The
 * stored value is then sent back to that player in a SynchronizeCombatModePacket, queued on the
 * server thread.
 */
package net.zaldadex.network.handlers.C2S;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.network.packets.C2S.SetCombatModePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCombatModePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SetCombatModeC2SPacketHandler {

    public static void receive(SetCombatModePacket packet, MinecraftServer server, class_3222 player) {
        boolean combatMode = packet.combatMode();

        UUID uuid = packet.playerUUID();

        // Check if the player is the player who send the packet
        if (!uuid.equals(player.method_5667())) {
            return;
        }

        CombatModeData.setCombatMode((IEntityDataSaver)player, combatMode);

        server.execute(() -> {
            ServerPlayNetworking.send(player, new SynchronizeCombatModePacket(combatMode));
        });
    }
}
