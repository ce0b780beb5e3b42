// Stand-in for Minecraft's SkinTextures (intermediary class_8685): the texture a player is drawn with.
package net.minecraft;

public record class_8685(class_2960 comp_1626) { // texture
}
