// Stand-in for Fabric Loader: reads fabric.mod.json, boots Mixin (with MixinExtras) on its own service, runs the entrypoints.
package net.fabricmc.loader.impl.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLoader {
    private record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixinConfigs) {
    }

    private static final List<String> failures = new CopyOnWriteArrayList<>();
    private static List<Mod> mods = List.of();
    private static Boolean client;
    private static boolean launched;

    private StandInLoader() {
    }

    /** Sets up the mixins (if the agent has not yet), then runs the main, then the client entrypoints. */
    public static synchronized void launch(boolean client) {
        boot(client);
        if (launched) return;
        launched = true;
        for (String name : entrypoints("main")) ((ModInitializer) create(name)).onInitialize();
        if (client) {
            for (String name : entrypoints("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        }
        if (Boolean.getBoolean("fabric-api.datagen")) runDatagen();
        checkFailures();
    }

    /** True on the client (also before the loader starts: the stand-in runs singleplayer). */
    public static boolean isClient() {
        return client == null || client;
    }

    /** Throws if a mixin failed to apply to a class loaded so far. */
    public static void checkFailures() {
        if (!failures.isEmpty()) throw new IllegalStateException("Mixins failed to apply:\n" + String.join("\n", failures));
    }

    static synchronized void boot(boolean onClient) {
        if (client != null) {
            if (client != onClient) throw new IllegalStateException("The stand-in loader already runs as " + (client ? "client" : "server"));
            return;
        }
        if (!MixinAgent.isAttached()) {
            throw new IllegalStateException("The stand-in loader applies mixins as a java agent: start the JVM with -javaagent:<stubs jar>");
        }
        mods = readMods(onClient);
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.Side side = onClient ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER;
        MixinEnvironment.getDefaultEnvironment().setSide(side);
        MixinEnvironment.getCurrentEnvironment().setSide(side);
        MixinEnvironment.getDefaultEnvironment().setOption(MixinEnvironment.Option.DEBUG_TARGETS, true);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        for (Mod mod : mods) mod.mixinConfigs().forEach(Mixins::addConfiguration);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to its default phase", e);
        }
        // Selects and prepares every config now, so that a broken config or mixin class fails here.
        List<Config> configs = List.copyOf(Mixins.getConfigs());
        String probe = "net.fabricmc.loader.impl.standin.MixinProbe";
        transformer.transformClassBytes(probe, probe, probeClass(probe));
        Set<String> targets = new HashSet<>();
        List<String> packages = new ArrayList<>();
        for (Config config : configs) {
            targets.addAll(config.getConfig().getTargets());
            packages.add(config.getConfig().getMixinPackage());
        }
        MixinAgent.install(transformer, Set.copyOf(targets), List.copyOf(packages));
        client = onClient;
    }

    static ClassLoader classLoader() {
        // Mods, the game and the mixin targets all load from the system class loader here, not
        // from a separate loader like Fabric Loader's Knot.
        return ClassLoader.getSystemClassLoader();
    }

    // Mixin reads configs and refmaps here; a mod mixin whose class is not compiled (yet) is left out, with a warning.
    static InputStream resource(String name) {
        InputStream in = classLoader().getResourceAsStream(name);
        if (in == null || mods.stream().noneMatch(m -> m.mixinConfigs().contains(name))) return in;
        JsonObject json = parse(in, name);
        String pkg = json.get("package").getAsString();
        for (String key : List.of("mixins", "client", "server")) {
            if (!json.has(key)) continue;
            JsonArray kept = new JsonArray();
            for (JsonElement mixin : json.getAsJsonArray(key)) {
                String className = pkg + "." + mixin.getAsString();
                if (classLoader().getResource(className.replace('.', '/') + ".class") != null) {
                    kept.add(mixin);
                } else {
                    System.err.println("[StandInLoader] WARNING: mixin " + className + " (" + name + ") is not compiled; left out");
                }
            }
            json.add(key, kept);
        }
        return new ByteArrayInputStream(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String failed(String className, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) cause = cause.getCause();
        String message = "Mixin failed on " + className + ": " + cause;
        failures.add(message);
        System.err.println("[StandInLoader] " + message);
        t.printStackTrace();
        return message;
    }

    /**
     * Every fabric.mod.json on the class path is taken, whatever its mod-level environment or
     * dependencies, whereas Fabric Loader leaves out mods meant for the other side and checks
     * dependencies.
     */
    private static List<Mod> readMods(boolean onClient) {
        List<Mod> list = new ArrayList<>();
        try {
            for (URL url : Collections.list(classLoader().getResources("fabric.mod.json"))) {
                JsonObject json = parse(url.openStream(), url.toString());
                String id = json.get("id").getAsString();
                if (list.stream().anyMatch(m -> m.id().equals(id))) continue; // the same mod twice on the class path
                Map<String, List<String>> entrypoints = new LinkedHashMap<>();
                if (json.has("entrypoints")) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                        List<String> names = new ArrayList<>();
                        for (JsonElement ep : e.getValue().getAsJsonArray()) {
                            names.add(ep.isJsonPrimitive() ? ep.getAsString() : ep.getAsJsonObject().get("value").getAsString());
                        }
                        entrypoints.put(e.getKey(), names);
                    }
                }
                List<String> configs = new ArrayList<>();
                if (json.has("mixins")) {
                    for (JsonElement m : json.getAsJsonArray("mixins")) {
                        if (m.isJsonPrimitive()) {
                            configs.add(m.getAsString());
                        } else {
                            JsonObject o = m.getAsJsonObject();
                            String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                            if (env.equals("*") || env.equals(onClient ? "client" : "server")) configs.add(o.get("config").getAsString());
                        }
                    }
                }
                list.add(new Mod(id, entrypoints, configs));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }

    private static JsonObject parse(InputStream in, String what) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + what, e);
        }
    }

    private static List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        for (Mod mod : mods) names.addAll(mod.entrypoints().getOrDefault(key, List.of()));
        return names;
    }

    private static Object create(String className) {
        try {
            // Only a class name with a no-argument constructor works here: a Class::member
            // reference, which Fabric Loader's default adapter accepts, fails as a missing class,
            // and any adapter named in fabric.mod.json is ignored, since readMods keeps only the
            // value.
            return Class.forName(className, true, classLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /**
     * Unlike Fabric API's datagen, this only creates the entrypoints and counts their packs and
     * providers: no provider runs, nothing is written, and the new class_7877 handed to
     * buildRegistry is dropped afterwards.
     */
    private static void runDatagen() {
        for (Mod mod : mods) {
            for (String name : mod.entrypoints().getOrDefault("fabric-datagen", List.of())) {
                DataGeneratorEntrypoint entrypoint = (DataGeneratorEntrypoint) create(name);
                FabricDataGenerator generator = new FabricDataGenerator();
                entrypoint.onInitializeDataGenerator(generator);
                entrypoint.buildRegistry(new class_7877());
                int providers = generator.getPacks().stream().mapToInt(p -> p.getProviders().size()).sum();
                System.out.println("[StandInLoader] datagen " + mod.id() + ": " + generator.getPacks().size() + " pack(s), " + providers + " provider(s)");
            }
        }
    }

    private static byte[] probeClass(String name) {
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V21, Opcodes.ACC_PUBLIC, name.replace('.', '/'), null, "java/lang/Object", null);
        writer.visitEnd();
        return writer.toByteArray();
    }
}
