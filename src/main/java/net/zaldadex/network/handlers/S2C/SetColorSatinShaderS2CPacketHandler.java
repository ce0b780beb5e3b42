/*
 * Starts or restarts the colour shader effect on the client thread and loads its settings into
 * SatinUtil's shared fields: three colours, two phase durations, the transition flag and the tint
 * strength. Each new packet overwrites all of these fields, so only the latest settings apply.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SetColorSatinShaderPacket;
import net.zaldadex.util.SatinUtil;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetColorSatinShaderS2CPacketHandler {

    public static void receive(SetColorSatinShaderPacket packet, class_746 player, class_310 client) {
        SatinUtil.ShaderEffect shaderEffect = packet.shaderEffect();
        boolean transitionColor = packet.transitionColor();
        int color1 = packet.color1();
        int color2 = packet.color2();
        int color3 = packet.color3();
        int duration1 = packet.duration1();
        int duration2 = packet.duration2();
        int totalDuration = packet.totalDuration();
        float tintStrength = packet.tintStrength();

        client.execute(() -> {
            long time = SatinUtil.normalizedTime();

            // Removing and re-putting the entry restarts the effect from the current normalized
            // time, even if it is already active.
            SatinUtil.currentEffects.remove(shaderEffect);
            // Only totalDuration is multiplied by 50, so 60 becomes 3000. duration1 and duration2
            // go into colorDuration unscaled.
            SatinUtil.currentEffects.put(shaderEffect, new SatinUtil.EffectData(time, totalDuration * 50));
            SatinUtil.colorColors[0] = SatinUtil.rgbIntToVectorfArray(color1);
            SatinUtil.colorColors[1] = SatinUtil.rgbIntToVectorfArray(color2);
            SatinUtil.colorColors[2] = SatinUtil.rgbIntToVectorfArray(color3);
            SatinUtil.colorDuration[0] = duration1;
            SatinUtil.colorDuration[1] = duration2;
            SatinUtil.transitionColor = transitionColor;
            SatinUtil.tintStrength = tintStrength;
        });
    }

}
