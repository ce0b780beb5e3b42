/*
 * Status effect whose update, run every tick because the check returns true for any duration and
 * amplifier, records a server player's UUID in ModRenders.wingKingEntities and sends a
 * SetWingKingRenderPacket carrying that UUID and true.
 */
package net.zaldadex.game.system.effect;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SetWingKingRenderPacket;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

public class WingKingEffect extends class_1291 {
    public WingKingEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);

        if(entity instanceof class_3222 player) {
            ModRenders.wingKingEntities.add(player.method_5667());

            // The packet goes to every player in the affected player's world, the player included,
            // and is sent again on each update.
            for(class_3222 p : player.method_51469().method_18456()) {
                ServerPlayNetworking.send(p, new SetWingKingRenderPacket(player.method_5667(), true));
            }
        }
    }
}
