// Stand-in for Minecraft's SuggestionProviders (intermediary class_2321): named suggestion providers for arguments.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.HashMap;
import java.util.Map;

public class class_2321 {
    private static final Map<class_2960, SuggestionProvider<class_2172>> REGISTRY = new HashMap<>();

    public static final SuggestionProvider<class_2168> field_10935 = method_10022(class_2960.method_60654("summonable_entities"), // SUMMONABLE_ENTITIES
            (context, builder) -> class_2172.method_9270(class_7923.field_41177.method_10235(), builder));

    @SuppressWarnings("unchecked")
    public static <S extends class_2172> SuggestionProvider<S> method_10022(class_2960 id, SuggestionProvider<class_2172> provider) { // register
        if (REGISTRY.putIfAbsent(id, provider) != null) throw new IllegalArgumentException("A command suggestion provider is already registered with the name " + id);
        return (SuggestionProvider<S>) (SuggestionProvider<?>) provider;
    }

    /**
     * An unknown id gives null here, while Minecraft falls back to its ask-server provider.
     */
    public static SuggestionProvider<class_2172> byId(class_2960 id) { return REGISTRY.get(id); }
}
