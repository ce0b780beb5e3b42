/*
 * Declares a particle effect that keeps nothing itself: each constructor value passes to
 * PlaneParticleEffect, both static codecs come from this constructor, and the override reports
 * ModParticles.IMPACT_MASSIVE.
 */
package net.zenbeno.Specter.effects;

import com.mojang.serialization.MapCodec;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.particles.types.PlaneParticleEffect;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ImpactMassiveParticleEffect extends PlaneParticleEffect {
    /**
     * Created once when the class initializes; the constructor reference lets the inherited helper
     * produce this subclass, while the declared type stays PlaneParticleEffect.
     */
    private static final MapCodec<PlaneParticleEffect> CODEC = codec(ImpactMassiveParticleEffect::new);
    private static final class_9139<class_9129, PlaneParticleEffect> PACKET_CODEC = packetCodec(ImpactMassiveParticleEffect::new);

    /**
     * Passes all fifteen arguments to the base constructor unchanged and in order.
     */
    public ImpactMassiveParticleEffect(float yaw, float pitch, float roll, float scale, boolean isStatic, float gravityStrength, int maxAge, int color, int targetColor, boolean repeat, int renderTypeOrdinal, int delayTicks, String behaviorIdentifier, int targetEntityIdentifier, class_2960 shaderIdentifier) {
        super(yaw, pitch, roll, scale, isStatic, gravityStrength, maxAge, color, targetColor, repeat, renderTypeOrdinal, delayTicks, behaviorIdentifier, targetEntityIdentifier, shaderIdentifier);
    }

    public static MapCodec<PlaneParticleEffect> getCodec() {
        return CODEC;
    }

    public static class_9139<class_9129, PlaneParticleEffect> getPacketCodec() {
        return PACKET_CODEC;
    }

    @Override
    public class_2396<?> method_10295() {
        return ModParticles.IMPACT_MASSIVE;
    }
}
