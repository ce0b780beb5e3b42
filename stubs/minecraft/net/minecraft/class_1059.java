// Stand-in for Minecraft's SpriteAtlasTexture (intermediary class_1059): the atlas ids.
package net.minecraft;

public class class_1059 {
    public static final class_2960 field_5275 = class_2960.method_60654("textures/atlas/blocks.png"); // BLOCK_ATLAS_TEXTURE
    public static final class_2960 field_17898 = class_2960.method_60654("textures/atlas/particles.png"); // PARTICLE_ATLAS_TEXTURE
}
