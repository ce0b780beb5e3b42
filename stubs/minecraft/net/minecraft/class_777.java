// Stand-in for Minecraft's BakedQuad (intermediary class_777): a quad and its sprite.
package net.minecraft;

public class class_777 {
    private final class_1058 sprite;

    public class_777(class_1058 sprite) { this.sprite = sprite; }

    public class_1058 method_35788() { return sprite; } // getSprite
}
