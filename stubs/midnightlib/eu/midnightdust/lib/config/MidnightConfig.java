// Stand-in for MidnightLib's MidnightConfig: a JSON config file (Gson) bound to a class's @Entry static fields.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * This Entry has no attributes, while MidnightLib's Entry declares options such as category,
     * min and max that its config screen uses.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
    }

    /** Reads {@code <config dir>/<modid>.json} into the class's @Entry fields; writes the file when absent or incomplete. */
    public static void init(String modid, Class<?> config) {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
        try {
            JsonObject json = Files.exists(file)
                    ? JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            boolean complete = true;
            for (Field field : entries(config)) {
                JsonElement value = json.get(field.getName());
                if (value == null) complete = false;
                else field.set(null, GSON.fromJson(value, field.getGenericType()));
            }
            if (!complete) write(modid, config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(String modid, Class<?> config) {
        JsonObject json = new JsonObject();
        try {
            for (Field field : entries(config)) json.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
            Files.writeString(FabricLoader.getInstance().getConfigDir().resolve(modid + ".json"), GSON.toJson(json), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<Field> entries(Class<?> config) {
        java.util.List<Field> list = new java.util.ArrayList<>();
        for (Field field : config.getFields())
            if (Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(Entry.class)) list.add(field);
        return list;
    }
}
