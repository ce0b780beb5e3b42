// Stand-in for Minecraft's DrawContext (intermediary class_332): draws nothing but records every text, texture and fill
// (kind, text or texture id, x, y, w, h, colour) with the matrix stack's translation and scale applied, so the host can
// print a frame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    /** One recorded draw call; colour is ARGB (textures: the current shader colour). */
    public record Drawn(String kind, String text, class_2960 texture, int x, int y, int w, int h, int color) {
        @Override
        public String toString() {
            String what = text != null ? "\"" + text + "\"" : texture != null ? texture.toString() : "";
            return String.format("%-8s %s at (%d,%d) %dx%d #%08X", kind, what, x, y, w, h, color);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    private void record(String kind, String text, class_2960 texture, int x, int y, int w, int h, int color) {
        Vector3f a = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        Vector3f b = matrices.method_23760().method_23761().transformPosition(new Vector3f(x + w, y + h, 0));
        drawn.add(new Drawn(kind, text, texture, Math.round(a.x), Math.round(a.y), Math.round(b.x - a.x), Math.round(b.y - a.y), color));
    }

    private static int shaderColor() {
        float[] c = RenderSystem.getShaderColor();
        return Math.round(c[3] * 255) << 24 | Math.round(c[0] * 255) << 16 | Math.round(c[1] * 255) << 8 | Math.round(c[2] * 255);
    }

    private static int opaque(int color) { return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color; }

    private int text(class_327 tr, String s, int x, int y, int color) {
        int w = tr.method_1727(s);
        record("text", s, null, x, y, w, tr.field_2000, opaque(color));
        return x + w;
    }

    public int method_51421() { return client.method_22683().method_4486(); } // getScaledWindowWidth
    public int method_51443() { return client.method_22683().method_4502(); } // getScaledWindowHeight
    public class_4587 method_51448() { return matrices; } // getMatrices
    public class_4597.class_4598 method_51450() { return vertexConsumers; } // getVertexConsumers
    public void method_51452() { vertexConsumers.method_22993(); } // draw
    public void method_51422(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); } // setShaderColor
    /**
     * Scissor rectangles are only stacked here and never clip the recorded draws, whereas
     * Minecraft's DrawContext cuts later drawing to the top rectangle.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { scissors.push(new int[]{x1, y1, x2, y2}); } // enableScissor
    public void method_44380() { scissors.poll(); } // disableScissor

    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        record("fill", null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) { // fillGradient
        // The end colour is ignored here, while Minecraft blends from colorStart at the top to
        // colorEnd at the bottom.
        record("gradient", null, null, x1, y1, x2 - x1, y2 - y1, colorStart);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texW, int texH) { // drawTexture
        // u, v and the texture size are ignored, so the record names the texture but not the
        // region of it that was drawn.
        record("texture", null, texture, x, y, width, height, shaderColor());
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int texW, int texH) { // drawTexture
        record("texture", null, texture, x, y, width, height, shaderColor());
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) { // drawGuiTexture
        record("sprite", null, sprite, x, y, width, height, shaderColor());
    }

    public int method_25303(class_327 tr, String text, int x, int y, int color) { return text(tr, text, x, y, color); } // drawTextWithShadow
    public int method_27535(class_327 tr, class_2561 text, int x, int y, int color) { return text(tr, class_327.textOf(text), x, y, color); } // drawTextWithShadow

    public void method_25300(class_327 tr, String text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        text(tr, text, centerX - tr.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        method_25300(tr, class_327.textOf(text), centerX, y, color);
    }

    public void method_51440(class_327 tr, class_5348 text, int x, int y, int width, int color) { // drawTextWrapped
        for (class_5481 line : tr.method_1728(text, width)) {
            text(tr, class_327.textOf(line), x, y, color);
            y += tr.field_2000;
        }
    }

    public void method_51447(class_327 tr, List<? extends class_5481> lines, int x, int y) { // drawOrderedTooltip
        // Only the lines are recorded; Minecraft also draws a tooltip background and moves the box
        // to keep it on screen.
        int ty = y - 12;
        for (class_5481 line : lines) {
            text(tr, class_327.textOf(line), x + 12, ty, 0xFFFFFFFF);
            ty += 10;
        }
    }
}
