// Stand-in for Minecraft's Sprite (intermediary class_1058): a sprite id inside an atlas.
package net.minecraft;

public class class_1058 {
    private final class_2960 atlasId;
    private final class_2960 id;

    public class_1058(class_2960 atlasId, class_2960 id) {
        this.atlasId = atlasId;
        this.id = id;
    }

    public class_2960 method_45852() { return atlasId; } // getAtlasId
    public class_2960 getId() { return id; }
    // The sprite's corners in its atlas: here each sprite is a whole texture.
    public float method_4594() { return 0.0f; } // getMinU
    public float method_4577() { return 1.0f; } // getMaxU
    public float method_4593() { return 0.0f; } // getMinV
    public float method_4575() { return 1.0f; } // getMaxV

    @Override public String toString() { return atlasId + "#" + id; }
}
