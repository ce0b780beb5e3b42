// Stand-in for Minecraft's OrderedText (intermediary class_5481): one laid-out line, kept as its plain string.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = () -> ""; // EMPTY

    String getString();

    static class_5481 of(class_5348 text) { return text::getString; }
}
