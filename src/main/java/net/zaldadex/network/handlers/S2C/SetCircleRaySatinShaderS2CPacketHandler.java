/*
 * Starts or restarts a circle-ray shader effect on the client thread and sets the three colours it
 * uses. Each packed RGB int is converted to a vector array and stored in slots 0, 1 and 2 of
 * SatinUtil.circleRayColors.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SetCircleRaySatinShaderPacket;
import net.zaldadex.util.SatinUtil;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetCircleRaySatinShaderS2CPacketHandler {

    public static void receive(SetCircleRaySatinShaderPacket packet, class_746 player, class_310 client) {
        SatinUtil.ShaderEffect shaderEffect = packet.shaderEffect();
        // The packet duration is multiplied by 50, so a value of 40 becomes 2000; the same factor
        // is applied to the other shader durations.
        int duration = packet.duration() * 50;
        int circleColor = packet.circleColor();
        int innerCircleColor = packet.innerCircleColor();
        int innerLightColor = packet.innerLightColor();
        client.execute(() -> {
            long time = SatinUtil.normalizedTime();

            // Removing the entry before putting it back restarts the effect from the current time
            // even if it was already running. Because the colour array is shared, a later packet
            // overwrites the colours of an earlier one.
            SatinUtil.currentEffects.remove(shaderEffect);
            SatinUtil.currentEffects.put(shaderEffect, new SatinUtil.EffectData(time, duration));
            SatinUtil.circleRayColors[0] = SatinUtil.rgbIntToVectorfArray(circleColor);
            SatinUtil.circleRayColors[1] = SatinUtil.rgbIntToVectorfArray(innerCircleColor);
            SatinUtil.circleRayColors[2] = SatinUtil.rgbIntToVectorfArray(innerLightColor);
        });
    }

}
