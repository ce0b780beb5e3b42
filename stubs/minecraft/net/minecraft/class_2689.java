// Stand-in for Minecraft's StateManager (intermediary class_2689): the properties of a block and its default state.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final S defaultState;

    @SuppressWarnings("unchecked")
    private class_2689(O owner, List<class_2769<?>> properties) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>();
        for (class_2769<?> p : properties) m.put(p, defaultValue(p));
        this.defaultState = (S) new class_2680((class_2248) owner, m);
    }

    // First value of each property kind: false for booleans, north for directions.
    static Comparable<?> defaultValue(class_2769<?> p) {
        if (p instanceof class_2746) return Boolean.FALSE;
        if (p instanceof class_2753) return class_2350.field_11043;
        // Other property kinds, such as enum properties, get null here, whereas every value in the
        // game's default state is one of that property's own values.
        return null;
    }

    public S method_11664() { return defaultState; } // getDefaultState
    public O method_11660() { return owner; } // getOwner
    public java.util.Collection<class_2769<?>> method_11659() { return properties; } // getProperties

    // StateManager.Builder
    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... props) { // add
            for (class_2769<?> p : props) if (!properties.contains(p)) properties.add(p);
            return this;
        }

        public class_2689<O, S> build() { return new class_2689<>(owner, properties); }
    }
}
