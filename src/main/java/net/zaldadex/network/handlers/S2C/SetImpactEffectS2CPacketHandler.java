/*
 * Hands the impact frame type from the packet to ImpactFrameOverlay.addEffectToClient on the
 * client thread, making one call for each packet received.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.hud.impact_frame_overlay.ImpactFrameOverlay;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrames;
import net.zaldadex.network.packets.S2C.SetImpactEffectPacket;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetImpactEffectS2CPacketHandler {

    public static void receive(SetImpactEffectPacket packet, class_746 player, class_310 client) {
        ImpactFrames frameType = packet.frameType();

        client.execute(() -> {
            ImpactFrameOverlay.addEffectToClient(frameType);
        });
    }

}
