/*
 * Spawns one coloured flash particle at the position given in the packet, on the client thread,
 * and can override the particle's age.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.network.packets.S2C.SpawnColorFlashEffectPacket;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_746;

import org.joml.Vector3f;

public class SpawnColorFlashEffectS2CPacketHandler {

    public static void receive(SpawnColorFlashEffectPacket packet, class_746 player, class_310 client) {
        class_243 pos = packet.pos();
        Vector3f color = packet.color();
        int age = packet.age();
        // The particle manager is read from the client before the task is scheduled, and the task
        // later uses that same instance.
        class_702 particleManager = client.field_1713;
        client.execute(() -> {
            class_703 particle = particleManager.method_3056(
                    class_2398.field_17909,  // flash particle type
                    pos.field_1352, pos.field_1351, pos.field_1350, 0, 0, 0);
                    // If method_3056 returns no particle, the colour and age are not applied.
                    if(particle == null) return;
                    particle.method_3084(color.x, color.y, color.z); // Apply custom color
                    // An age of 0 or less leaves the particle's own lifetime unchanged.
                    if(age > 0) particle.method_3077(age);
        });
    }

}
