// Stand-in for Minecraft's DownloadingTerrainScreen (intermediary class_434): shown while the world loads, closes itself
// once the supplier says ready (render is a mixin target).
package net.minecraft;

import java.util.function.BooleanSupplier;

public class class_434 extends class_437 {
    private final BooleanSupplier loaded;

    public class_434(BooleanSupplier loaded) {
        super(class_2561.method_43471("connect.joining"));
        this.loaded = loaded;
    }

    @Override public boolean method_25422() { return false; }
    @Override public boolean method_25421() { return false; }

    @Override
    public void method_25393() { if (loaded.getAsBoolean()) method_25419(); } // tick

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render (mixin target)
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, class_2561.method_43471("multiplayer.downloadingTerrain"), field_22789 / 2, field_22790 / 2 - 50, 0xFFFFFF);
    }
}
