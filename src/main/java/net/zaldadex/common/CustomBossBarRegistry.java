/*
 * Process-wide map from entity type to its boss bar settings, shared by the manager's server tick
 * and the code that registers bars.
 */
package net.zaldadex.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import net.minecraft.class_1299;

public class CustomBossBarRegistry {
    private static final CustomBossBarRegistry INSTANCE = new CustomBossBarRegistry();

    private final Map<class_1299<?>, CustomBossBar> bossBars = new HashMap<>();

    private CustomBossBarRegistry() {
    }

    public static CustomBossBarRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A second registration for the same type replaces the first.
     */
    public void registerBossBar(class_1299<?> entityType, CustomBossBar bossBar) {
        bossBars.put(entityType, bossBar);
    }

    /**
     * Returns null for a type with no bar, which lets the manager skip ordinary entities.
     */
    @Nullable
    public CustomBossBar get(class_1299<?> entityType) {
        return bossBars.get(entityType);
    }

    /**
     * A live view of the map's values, not a copy.
     */
    public Collection<CustomBossBar> getAll() {
        return bossBars.values();
    }
}
