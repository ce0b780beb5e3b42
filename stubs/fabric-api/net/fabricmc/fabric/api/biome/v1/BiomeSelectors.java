// Stand-in for Fabric API's BiomeSelectors: predicates choosing the biomes a modification applies to.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_1937;

public final class BiomeSelectors {
    private BiomeSelectors() { }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> class_1937.field_25179.equals(context.getWorldKey());
    }
}
