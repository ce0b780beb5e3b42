// Stand-in for Fabric API's FabricParticleTypes: creates particle types for the mod to register.
package net.fabricmc.fabric.api.particle.v1;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class FabricParticleTypes {
    private FabricParticleTypes() { }

    public static class_2400 simple(boolean alwaysSpawn) { return new class_2400(alwaysSpawn); }

    /** A type whose effects carry data, with the codecs the getters give for it. */
    public static <T extends class_2394> class_2396<T> complex(boolean alwaysSpawn, Function<class_2396<T>, MapCodec<T>> codecGetter,
            Function<class_2396<T>, class_9139<? super class_9129, T>> packetCodecGetter) {
        return new class_2396<T>(alwaysSpawn) {
            public MapCodec<T> method_29138() { return codecGetter.apply(this); } // getCodec
            public class_9139<? super class_9129, T> method_56179() { return packetCodecGetter.apply(this); } // getPacketCodec
        };
    }
}
