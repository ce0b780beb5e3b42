/*
 * Places an ability into a slot for the sending player, then asks the client to refresh its
 * ability inventory screen, whether or not the placement happened.
 */
package net.zaldadex.network.handlers.C2S;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.network.packets.C2S.SetAbilitySlotPacket;
import net.zaldadex.network.packets.S2C.RefreshAbilityInventoryScreenPacket;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SetAbilitySlotC2SPacketHandler {
    public static void receive(SetAbilitySlotPacket packet, MinecraftServer server, class_3222 player){
        String abilityID = packet.abilityID();
        int index = packet.index();
        boolean isKeySlot = packet.isKeySlot();

        // If the player has the ability, any existing placement of it is removed from both slot
        // sets before it is added at the index in the set that isKeySlot selects. If the player
        // does not have it, only an error message is sent.
        if(AbilityInventoryData.hasAbility(player, abilityID)) {
            ServerAbilityKeySlots.removeAbility(player, abilityID);
            ServerAbilitySlots.removeAbility(player, abilityID);

            if(isKeySlot){
                ServerAbilityKeySlots.addAbility(player, abilityID, index);
            }else{
                ServerAbilitySlots.addAbility(player, abilityID, index);
            }
        }else{
            player.method_43496(class_2561.method_43471("projectjjk.ability_slot.error.invalid_ability"));
        }

        server.execute(() -> {
            ServerPlayNetworking.send(player, new RefreshAbilityInventoryScreenPacket());
        });
    }
}
