// Stand-in for Fabric API's EntityRendererRegistry: keeps each entity type's renderer factory for the render dispatcher.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() { }

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** Every registered factory, in registration order (read by the entity render dispatcher stand-in). */
    public static Map<class_1299<?>, class_5617<?>> getFactories() { return Collections.unmodifiableMap(FACTORIES); }
}
