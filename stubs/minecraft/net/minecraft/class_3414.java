// Stand-in for Minecraft's SoundEvent (intermediary class_3414): a sound id (sounds are accepted, never played).
package net.minecraft;

public record class_3414(class_2960 id) {
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); } // of
    public class_2960 method_14833() { return id; } // getId
}
