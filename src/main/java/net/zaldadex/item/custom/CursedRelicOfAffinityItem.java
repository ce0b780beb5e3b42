/*
 * An item whose use override branches on world.field_9236: when it is true it plays
 * class_3417.field_17481 through the player, and when it is false it sends a new
 * ShowClassSelectionScreenPacket to that player over ServerPlayNetworking. Either way the
 * superclass result is returned.
 */
package net.zaldadex.item.custom;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.ShowClassSelectionScreenPacket;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class CursedRelicOfAffinityItem extends class_1792 {
    public CursedRelicOfAffinityItem(class_1792.class_1793 settings) {
        super(settings);
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {

        if (world.field_9236) {
            player.method_5783(class_3417.field_17481, 2f, 1f);
        }

        if (!world.field_9236 && player != null) {

            // The cast to class_3222 matches the player type ServerPlayNetworking.send takes, and
            // it fails if another player type arrives here.
            ServerPlayNetworking.send((class_3222) player, new ShowClassSelectionScreenPacket());

        }
        return super.method_7836(world, player, hand);
    }
}
