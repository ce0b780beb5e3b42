// Stand-in for Fabric API's BiomeSelectionContext: the stand-in worlds have one biome each, so a biome is known by its world.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

@FunctionalInterface
public interface BiomeSelectionContext {
    class_5321<class_1937> getWorldKey();
}
