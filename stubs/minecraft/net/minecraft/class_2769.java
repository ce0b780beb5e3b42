// Stand-in for Minecraft's Property (intermediary class_2769): a named block-state property and its values.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    public String method_11899() { return name; } // getName
    public abstract Collection<T> method_11898(); // getValues
    public abstract String method_11901(T value); // name

    public Optional<T> method_11900(String s) { // parse
        return method_11898().stream().filter(v -> method_11901(v).equals(s)).findFirst();
    }

    @Override public String toString() { return name; }
}
