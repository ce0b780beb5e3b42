// Stand-in for Minecraft's MinecraftServer (not obfuscated, so it keeps its name): the integrated server with its
// worlds (the overworld plus one per data/<ns>/dimension/*.json), players, commands, structures and a task queue.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

public class MinecraftServer implements Executor {
    public static final int OVERWORLD_GROUND_TOP = 63;
    private final class_5455 registryManager;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_2170 commandManager;
    private final class_3485 structureTemplateManager = new class_3485();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticks;
    private boolean running = true;

    public MinecraftServer() {
        registryManager = class_5455.load();
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, OVERWORLD_GROUND_TOP));
        class_5455.findData("dimension").forEach((id, url) -> {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            worlds.putIfAbsent(key, new class_3218(this, key, groundTop(url)));
        });
        playerManager = new class_3324(this);
        commandManager = new class_2170(class_2170.class_5364.field_25421, class_7157.of(registryManager));
    }

    /** A "minecraft:flat" generator stacks its layers from y=-64; every other generator gives an empty (void) world. */
    private static int groundTop(URL url) {
        try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject gen = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("generator");
            if (gen == null || !gen.has("type") || !gen.get("type").getAsString().endsWith("flat") || !gen.has("settings")) return Integer.MIN_VALUE;
            int height = 0;
            for (JsonElement layer : gen.getAsJsonObject("settings").getAsJsonArray("layers")) height += layer.getAsJsonObject().get("height").getAsInt();
            return height == 0 ? Integer.MIN_VALUE : class_1937.BOTTOM_Y + height - 1;
        } catch (Exception e) {
            throw new IllegalStateException("Bad dimension file " + url + ": " + e, e);
        }
    }

    public class_5455 method_30611() { return registryManager; } // getRegistryManager
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); } // getOverworld
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); } // getWorld
    public Iterable<class_3218> method_3738() { return worlds.values(); } // getWorlds
    public Collection<class_5321<class_1937>> method_29435() { return worlds.keySet(); } // getWorldRegistryKeys
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public class_2170 method_3734() { return commandManager; } // getCommandManager
    public class_2168 method_3739() { return class_2168.console(this); } // getCommandSource
    public class_3485 method_27727() { return structureTemplateManager; } // getStructureTemplateManager
    public Path method_27050(class_5218 path) { return Path.of(System.getProperty("standin.worldDir", ".")).resolve(path.getRelativePath()).normalize(); } // getSavePath
    public int method_3780() { return ticks; } // getTicks
    public boolean method_3806() { return running; } // isRunning
    public void stop() { running = false; }

    /** Queues a task for the server thread; queued tasks run at the start of the next tick (or by runTasks). */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable t; (t = tasks.poll()) != null; ) t.run();
    }

    /** One server tick: queued tasks, then every world in turn. */
    public void tick() {
        ticks++;
        runTasks();
        for (class_3218 world : new ArrayList<>(worlds.values())) world.tick();
    }
}
