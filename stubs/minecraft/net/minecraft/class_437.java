// Stand-in for Minecraft's Screen (intermediary class_437): title, children/drawables, init with the scaled window size,
// render of background and drawables, Esc closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785; // title
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    public class_310 field_22787; // client
    protected class_327 field_22793; // textRenderer
    public int field_22789; // width
    public int field_22790; // height

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public class_2561 method_25440() { return field_22785; } // getTitle

    // init(client, width, height): called by setScreen
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() { } // init
    public void method_25393() { } // tick
    public void method_25432() { } // removed

    // resize
    public void method_25410(class_310 client, int width, int height) { method_25423(client, width, height); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 d : List.copyOf(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    // renderBackground: the dimmed in-game background
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // In this stub any key other than Escape returns false, whereas Minecraft's Screen also
        // passes keys to the focused child and uses Tab and arrow keys to move focus.
        return false;
    }

    public boolean method_25422() { return true; } // shouldCloseOnEsc
    public boolean method_25421() { return true; } // shouldPause
    public void method_25419() { field_22787.method_1507(null); } // close

    @Override
    public List<? extends class_364> method_25396() { return children; } // children

    protected <T extends class_364 & class_4068> T method_37063(T child) { // addDrawableChild
        drawables.add(child);
        children.add(child);
        return child;
    }

    protected <T extends class_4068> T method_37060(T drawable) { drawables.add(drawable); return drawable; } // addDrawable
    protected <T extends class_364> T method_25429(T child) { children.add(child); return child; } // addSelectableChild

    protected void method_37066(class_364 child) { // remove
        children.remove(child);
        drawables.remove(child);
    }

    protected void method_37067() { children.clear(); drawables.clear(); } // clearChildren
    public void method_37069() { } // applyMousePressScrollNarratorDelay (no narrator here)
}
