/*
 * Plays a first-person animation named by the packet, on the client thread, through the shared
 * animator in ProjectJJKClient.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.network.packets.S2C.SetFPAnimationPacket;
import net.zaldadex.util.fpanim.IAnimation;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SetFPAnimationS2CPacketHandler {

    public static void receive(SetFPAnimationPacket packet, class_746 player, class_310 client) {
        String animationName = packet.animationName();
        client.execute(() -> {
            final IAnimation anim = ProjectJJKClient.fpAnimator.getAnimations().get(animationName);
            // A name missing from the animator's map is ignored instead of being passed to
            // playAnimation.
            if(anim == null) return;
            ProjectJJKClient.fpAnimator.playAnimation(animationName);
        });
    }

}
