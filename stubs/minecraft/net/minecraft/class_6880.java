// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a value, directly or by registry key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349(); // value
    Optional<class_5321<T>> method_40230(); // getKey


    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); } // of

    record class_6881<T>(T comp_349) implements class_6880<T> { // Direct
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    // Reference: an entry registered under a key.
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        public T comp_349() { return value; }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_5321<T> method_40237() { return key; } // registryKey
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
