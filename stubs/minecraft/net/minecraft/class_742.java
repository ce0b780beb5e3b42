// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player on the client, with a skin.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    private static final class_8685 DEFAULT_SKIN = new class_8685(class_2960.method_60654("textures/entity/player/wide/steve.png"));

    protected class_742(class_638 world, String name) { super(world, name); }

    public class_8685 method_52814() { return DEFAULT_SKIN; } // getSkinTextures
}
