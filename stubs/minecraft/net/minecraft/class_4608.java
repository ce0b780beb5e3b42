// Stand-in for Minecraft's OverlayTexture (intermediary class_4608).
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16; // DEFAULT_UV: u 0, v 10 packed
}
