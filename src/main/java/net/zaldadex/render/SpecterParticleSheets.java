/*
 * Client-only lookup from a shader id to a particle sheet: addCustomSheet stores the sheet for an
 * id, replacing any earlier one, and getSheet returns it, or null for an id never added.
 */
package net.zaldadex.render;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3999;

import org.jetbrains.annotations.Nullable;

/**
 * Particle sheets keyed by the shader id particles name.
 */
@Environment(EnvType.CLIENT)
public class SpecterParticleSheets {
    private static final Map<class_2960, class_3999> SHEETS = new HashMap<>();

    public static void addCustomSheet(class_2960 id, class_3999 sheet) {
        SHEETS.put(id, sheet);
    }

    @Nullable
    public static class_3999 getSheet(class_2960 id) {
        return SHEETS.get(id);
    }
}
