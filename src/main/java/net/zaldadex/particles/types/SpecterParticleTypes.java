/*
 * Creates a particle type that carries data through FabricParticleTypes.complex, passing
 * alwaysSpawn and both codec getters straight through, then registers it under id with
 * class_2378.method_10230 in class_7923.field_41180 and returns that same instance. Each getter
 * receives the new type, so its codec can be built against it.
 */
package net.zaldadex.particles.types;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class SpecterParticleTypes {
    /**
     * Creates a particle type that carries data and registers it under id at once.
     */
    public static <T extends class_2394> class_2396<T> register(class_2960 id, boolean alwaysSpawn, Function<class_2396<T>, MapCodec<T>> codecGetter, Function<class_2396<T>, class_9139<? super class_9129, T>> packetCodecGetter) {
        class_2396<T> type = FabricParticleTypes.complex(alwaysSpawn, codecGetter, packetCodecGetter);
        class_2378.method_10230(class_7923.field_41180, id, type);
        return type;
    }
}
