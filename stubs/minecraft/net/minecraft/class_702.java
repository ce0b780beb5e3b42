// Stand-in for Minecraft's ParticleManager (intermediary class_702): factories by particle type (Fabric's registered
// ones are built with a sprite set from assets/<ns>/particles/<name>.json); keeps, ticks and (as vertex data only)
// renders the particles they create.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private static final List<class_3999> field_17820 = List.of(class_3999.field_17829, class_3999.field_17830); // PARTICLE_TEXTURE_SHEETS
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private final class_1060 textureManager = new class_1060();

    // addParticle: created by the type's factory in the client world
    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) {
        // Fabric's registry is asked on each type's first use, where Minecraft fills its factories
        // when the manager is built.
        class_707<class_2394> factory = (class_707<class_2394>) factories.computeIfAbsent(parameters.method_10295(), this::fromFabric);
        class_638 world = class_310.method_1551().field_1687;
        if (factory == null || world == null) return null;
        class_703 particle = factory.method_3090(parameters, world, x, y, z, vx, vy, vz);
        if (particle != null) method_3058(particle);
        return particle;
    }

    private <T extends class_2394> class_707<T> fromFabric(class_2396<T> type) {
        ParticleFactoryRegistry.PendingParticleFactory<T> pending = ParticleFactoryRegistry.getInstance().get(type);
        return pending == null ? null : pending.create(new class_4090(sprites(class_7923.field_41180.method_10221(type))));
    }

    private static List<class_1058> sprites(class_2960 id) {
        List<class_1058> sprites = new ArrayList<>();
        if (id == null) return sprites;
        // The sprite list is read from the classpath on each new type, not through Minecraft's
        // resource reload, and a missing or unreadable file falls back to one sprite named by the
        // particle id.
        try (InputStream in = class_702.class.getResourceAsStream("/assets/" + id.method_12836() + "/particles/" + id.method_12832() + ".json")) {
            if (in != null)
                for (JsonElement t : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
                    sprites.add(new class_1058(class_1059.field_17898, class_2960.method_60654(t.getAsString().contains(":") ? t.getAsString() : id.method_12836() + ":" + t.getAsString())));
        } catch (IOException | RuntimeException e) {
            sprites.clear();
        }
        if (sprites.isEmpty()) sprites.add(new class_1058(class_1059.field_17898, id));
        return sprites;
    }

    public void method_3058(class_703 particle) { particles.add(particle); } // addParticle

    public void method_3057() { // tick
        for (class_703 p : List.copyOf(particles)) p.method_3070();
        particles.removeIf(p -> !p.method_3086());
    }

    // renderParticles: each sheet begins a buffer and its particles write their geometry
    public void method_3049(class_765 lightmap, class_4184 camera, float tickDelta) {
        // Only two sheets are walked, and their buffers are never drawn, unlike Minecraft, which
        // renders every sheet kind.
        for (class_3999 sheet : field_17820) {
            class_287 buffer = sheet.method_18130(class_289.method_1348(), textureManager);
            if (buffer == null) continue;
            for (class_703 p : particles) if (p.method_18122() == sheet) p.method_3074(buffer, camera, tickDelta);
        }
    }

    public List<class_703> getParticles() { return particles; }

    // SimpleSpriteProvider: sprites picked by age or at random
    public static class class_4090 implements class_4002 {
        private final List<class_1058> sprites;

        public class_4090(List<class_1058> sprites) { this.sprites = sprites; }

        @Override
        public class_1058 method_18138(int age, int maxAge) {
            // An empty list gives null and a maxAge of 0 divides by 1, where Minecraft would
            // throw.
            return sprites.isEmpty() ? null : sprites.get(age * (sprites.size() - 1) / Math.max(1, maxAge));
        }

        @Override
        public class_1058 method_18139(class_5819 random) {
            return sprites.isEmpty() ? null : sprites.get(random.method_43048(sprites.size()));
        }
    }
}
