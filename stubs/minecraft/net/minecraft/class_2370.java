// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370), optionally with a default id.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_7922<T>, class_7225<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this(key, null); }
    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId) { this.key = key; this.defaultId = defaultId; }

    public class_5321<? extends class_2378<T>> method_30517() { return key; }
    public class_2960 method_10137() { return defaultId; }

    /**
     * Only a repeated id is rejected. Minecraft's registry also rejects a value added twice and
     * refuses adds once frozen, and this stub never freezes.
     */
    public synchronized <V extends T> V add(class_5321<T> k, V value) {
        if (byId.containsKey(k.method_29177())) throw new IllegalStateException("Duplicate id in " + key.method_29177() + ": " + k.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(k, value);
        byId.put(k.method_29177(), ref);
        byValue.put(value, ref);
        return value;
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> r = id == null ? null : byId.get(id);
        if (r == null && defaultId != null) r = byId.get(defaultId);
        return r == null ? null : r.comp_349();
    }
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> r = byValue.get(value);
        return r != null ? r.method_40237().method_29177() : defaultId;
    }
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    public java.util.Set<class_2960> method_10235() { return java.util.Collections.unmodifiableSet(byId.keySet()); }
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) { return Optional.ofNullable(byId.get(k.method_29177())); }
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> k) { return method_40264(k); }
    public class_7225<T> method_46771() { return this; }
    public Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }
    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
