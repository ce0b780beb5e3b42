/*
 * Clears one ability slot, by index, for the sending player once the packet's UUID matches the
 * sender. The isKeySlot flag selects ServerAbilityKeySlots or ServerAbilitySlots, and the removal
 * runs on the server thread.
 */
package net.zaldadex.network.handlers.C2S;

import java.util.UUID;

import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.network.packets.C2S.RemoveAbilitySlotPacket;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RemoveAbilitySlotC2SPacketHandler {
    public static void receive(RemoveAbilitySlotPacket packet, MinecraftServer server, class_3222 player){
        int index = packet.index();
        boolean isKeySlot = packet.isKeySlot();
        UUID uuid = packet.playerUUID();

        if (!uuid.equals(player.method_5667())) {
            return;
        }

        server.execute(() -> {
            if(isKeySlot){
                ServerAbilityKeySlots.removeAbility(player, index);
            }else{
                ServerAbilitySlots.removeAbility(player, index);
            }
        });
    }
}
