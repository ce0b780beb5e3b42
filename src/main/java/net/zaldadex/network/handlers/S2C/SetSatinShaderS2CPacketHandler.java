/*
 * Starts or restarts a shader effect that has no extra parameters. The duration is multiplied by
 * 50 (20 becomes 1000) and stored with the current normalized time. The old entry is removed
 * first, so a repeated packet restarts the effect instead of keeping its earlier start.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SetSatinShaderPacket;
import net.zaldadex.util.SatinUtil;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetSatinShaderS2CPacketHandler {

    public static void receive(SetSatinShaderPacket packet, class_746 player, class_310 client) {
        SatinUtil.ShaderEffect shaderEffect = packet.shaderEffect();
        int duration = packet.duration() * 50;
        client.execute(() -> {
            long time = SatinUtil.normalizedTime();

            SatinUtil.currentEffects.remove(shaderEffect);
            SatinUtil.currentEffects.put(shaderEffect, new SatinUtil.EffectData(time, duration));
        });
    }

}
