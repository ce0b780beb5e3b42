// Stand-in for Fabric API's FabricDataGenerator: keeps the packs a datagen entrypoint creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    // A pack with the providers added to it (the mod adds none).
    public static final class Pack {
        private final List<Object> providers = new ArrayList<>();

        public List<Object> getProviders() {
            return providers;
        }
    }
}
