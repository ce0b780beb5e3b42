package net.zaldadex.render;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * Holds the core shader programs of the particle sheets. Programs are added at client start and
 * loaded with the game's core shaders; each resource reload replaces the loaded program.
 */
@Environment(EnvType.CLIENT)
public class SpecterShaderManager {
    private static final Map<class_2960, SpecterShaderContext> CONTEXTS = new LinkedHashMap<>();
    private static final Map<class_2960, class_5944> PROGRAMS = new HashMap<>();

    public static void addShaderProgram(class_2960 id, SpecterShaderContext context) {
        CONTEXTS.put(id, context);
    }

    /**
     * The program loaded for id, or null before the first resource load.
     */
    public static class_5944 getShaderProgram(class_2960 id) {
        return PROGRAMS.get(id);
    }

    /**
     * Hooks every added program into core shader loading.
     */
    public static void registerShaders() {
        CoreShaderRegistrationCallback.EVENT.register(context -> {
            for (Map.Entry<class_2960, SpecterShaderContext> entry : CONTEXTS.entrySet()) {
                class_2960 id = entry.getKey();
                context.register(entry.getValue().id(), entry.getValue().vertexFormat(), program -> PROGRAMS.put(id, program));
            }
        });
    }
}
