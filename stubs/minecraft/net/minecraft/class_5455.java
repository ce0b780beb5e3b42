// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): registries filled from data files,
// falling back to the built-in registries of class_7923.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

public interface class_5455 {
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key); // getOptional

    @SuppressWarnings("unchecked")
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) { // get
        return (class_2378<E>) method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @SuppressWarnings("unchecked")
    default <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> key) { // getWrapperOrThrow
        return (class_7225<T>) method_30530(key).method_46771();
    }

    // How each dynamic registry's JSON files become values (a dimension type holds nothing the code reads).
    Map<class_5321<?>, Function<JsonObject, ?>> PARSERS = new LinkedHashMap<>(Map.of(
            class_7924.field_42534, j -> new class_8110(j.get("message_id").getAsString(),
                    j.has("scaling") ? j.get("scaling").getAsString() : "when_caused_by_living_non_player",
                    j.has("exhaustion") ? j.get("exhaustion").getAsFloat() : 0f),
            class_7924.field_41241, j -> new class_2874()));

    // Builds the dynamic registries: vanilla damage types the code names plus every
    // data/<namespace>/<registry path>/<id>.json on the classpath. Called by the server when it starts.
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_5455 load() {
        Map<class_5321<?>, class_2378<?>> regs = new LinkedHashMap<>();
        for (var e : PARSERS.entrySet()) {
            class_5321 key = e.getKey();
            class_2370 reg = new class_2370(key);
            if (key == class_7924.field_42534) class_8111.bootstrap((k, v) -> reg.add(k, v));
            findData(key.method_29177().method_12832()).forEach((id, url) -> {
                try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    class_5321 k = class_5321.method_29179(key, id);
                    // When an id is already present, such as a vanilla damage type added by the
                    // bootstrap, it keeps its first value and the file is skipped. In Minecraft, a
                    // data pack file with that id replaces the built-in entry.
                    if (!reg.method_10250(id)) reg.add(k, e.getValue().apply(JsonParser.parseReader(r).getAsJsonObject()));
                } catch (Exception ex) {
                    throw new IllegalStateException("Bad data file " + url + ": " + ex, ex);
                }
            });
            regs.put(key, reg);
        }
        return new class_5455() {
            public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<?> r = regs.get(key);
                return Optional.ofNullable((class_2378<E>) (r != null ? r : class_7923.byKey((class_5321) key)));
            }
        };
    }

    // Every data/<ns>/<path>/<name>.json resource (directories and jars), by id ns:name; then the world's datapacks,
    // <world>/datapacks/<pack>/data/ (the world folder from the property standin.worldDir), which override them.
    static Map<class_2960, URL> findData(String path) {
        Map<class_2960, URL> out = new TreeMap<>();
        try {
            Enumeration<URL> roots = class_5455.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    addDataFolder(out, Path.of(root.toURI()), path);
                } else if (root.openConnection() instanceof JarURLConnection jar) {
                    for (JarEntry je : java.util.Collections.list(jar.getJarFile().entries()))
                        if (je.getName().startsWith("data/"))
                            addData(out, je.getName().substring(5), path, new URL("jar:" + jar.getJarFileURL() + "!/" + je.getName()));
                }
            }
            String world = System.getProperty("standin.worldDir");
            Path packs = world == null ? null : Path.of(world, "datapacks");
            if (packs != null && Files.isDirectory(packs))
                try (Stream<Path> dirs = Files.list(packs)) {
                    for (Path pack : dirs.sorted().toList())
                        if (Files.isDirectory(pack.resolve("data"))) addDataFolder(out, pack.resolve("data"), path);
                }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list data/*/" + path, e);
        }
        return out;
    }

    private static void addDataFolder(Map<class_2960, URL> out, Path base, String path) throws java.io.IOException {
        try (Stream<Path> files = Files.walk(base)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = base.relativize(p).toString().replace('\\', '/');
                addData(out, rel, path, p.toUri().toURL());
            }
        }
    }

    private static void addData(Map<class_2960, URL> out, String rel, String path, URL url) {
        int slash = rel.indexOf('/');
        if (slash < 0 || !rel.endsWith(".json") || !rel.startsWith(path + "/", slash + 1)) return;
        String name = rel.substring(slash + path.length() + 2, rel.length() - 5);
        out.put(class_2960.method_60655(rel.substring(0, slash), name), url);
    }
}
