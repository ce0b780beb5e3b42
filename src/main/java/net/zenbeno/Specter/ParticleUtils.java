/*
 * Spawns a ring of 200 dust particles at one point. Each particle gets a unit direction around a
 * circle, tilted by the given pitch, yaw and roll, and that direction is passed with the speed,
 * age and colour to a DustParticleEffect.
 */
package net.zenbeno.Specter;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zenbeno.Specter.effects.DustParticleEffect;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class ParticleUtils {
    public static void spawnDustExpandingCircle(class_3218 world, class_243 pos, int color, float speed, int age, float globalYaw, float globalPitch, float globalRoll) {
        int count = 200;

        for (int i = 0; i < count; i++) {
            // Points are 1.8 degrees apart; i = 50 gives an angle of π/2, so the unrotated
            // direction is about (0, 0, 1).
            double angle = 2 * Math.PI * i / count;
            class_243 direction = new class_243(Math.cos(angle), 0, Math.sin(angle));

            // Apply global rotations
            direction = direction.method_1037((float) Math.toRadians(globalPitch)); // Apply global pitch
            // Pitch is applied first on the line above, then yaw, then roll; all three angles are
            // given in degrees and converted to radians before use.
            direction = direction.method_1024((float) Math.toRadians(globalYaw)); // Apply global yaw
            direction = direction.method_31033((float) Math.toRadians(globalRoll)); // Apply global roll

            DustParticleEffect dustParticleEffect = new DustParticleEffect((float) direction.field_1351, (float) direction.field_1352, (float) direction.field_1350, speed, true, 0, age, color, color, true, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram
            );

            // One spawn call is made per ring point, each using the same centre position.
            world.method_14199(dustParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 1.0);
        }
    }
}
