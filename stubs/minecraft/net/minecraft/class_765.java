// Stand-in for Minecraft's LightmapTextureManager (intermediary class_765): enabled flag only.
package net.minecraft;

public class class_765 {
    public static final int field_32767 = 0xF000F0; // MAX_LIGHT_COORDINATE
    private boolean enabled;

    public void method_3316() { enabled = true; } // enable
    public void method_3315() { enabled = false; } // disable
    public boolean isEnabled() { return enabled; }
}
