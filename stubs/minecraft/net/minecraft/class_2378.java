// Stand-in for Minecraft's Registry (intermediary class_2378): ids <-> values, in registration order.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517(); // getKey
    T method_10223(class_2960 id); // get
    class_2960 method_10221(T value); // getId
    boolean method_10250(class_2960 id); // containsId
    java.util.Set<class_2960> method_10235(); // getIds
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key); // getEntry
    class_7225<T> method_46771(); // getReadOnlyWrapper
    <V extends T> V add(class_5321<T> key, V value); // MutableRegistry.add

    default class_6880.class_6883<T> method_40290(class_5321<T> key) { // entryOf
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    static <T> T method_10226(class_2378<? super T> registry, String id, T value) { return method_10230(registry, class_2960.method_60654(id), value); } // register
    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { // register
        return registry.add(class_5321.method_29179((class_5321<class_2378<V>>) registry.method_30517(), id), value);
    }
    @SuppressWarnings("unchecked")
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) { // registerReference
        class_5321<T> key = class_5321.method_29179((class_5321<class_2378<T>>) registry.method_30517(), id);
        registry.add(key, value);
        return registry.method_40290(key);
    }
}
