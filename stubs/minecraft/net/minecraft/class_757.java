// Stand-in for Minecraft's GameRenderer (intermediary class_757): one frame = first-person hand pass (mixin target),
// particles, then the HUD and the open screen into a recording DrawContext kept as lastFrame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;

public class class_757 {
    private static final class_5944 POSITION_TEX_PROGRAM = new class_5944("position_tex", new class_293("POSITION_TEXTURE", java.util.List.of("Position", "UV0")));
    private final class_310 field_4015; // client
    private final class_4599 field_20948; // buffers
    public final class_759 field_4012; // firstPersonRenderer
    private final class_765 field_4028 = new class_765(); // lightmapTextureManager
    private final class_4184 camera = new class_4184();
    private boolean field_3992 = true; // renderHand
    /** What the last frame drew (HUD and screen). */
    public class_332 lastFrame;

    public class_757(class_310 client, class_4599 buffers) {
        this.field_4015 = client;
        this.field_20948 = buffers;
        this.field_4012 = new class_759(client);
    }

    public static class_5944 method_34542() { return POSITION_TEX_PROGRAM; } // getPositionTexProgram
    public class_310 method_35772() { return field_4015; } // getClient
    public class_4184 method_19418() { return camera; } // getCamera
    public void method_3187(boolean renderHand) { this.field_3992 = renderHand; } // setRenderHand

    // render
    public void method_3192(class_9779 tickCounter, boolean tick) {
        float delta = tickCounter.method_60637(true);
        renderWorld(delta);
        class_332 context = new class_332(field_4015, field_20948.method_23000());
        if (field_4015.field_1687 != null) field_4015.field_1705.method_1753(context, tickCounter);
        if (field_4015.field_1755 != null) field_4015.field_1755.method_25394(context, -1, -1, delta);
        context.method_51452();
        lastFrame = context;
    }

    /** The world part of a frame: camera, first-person hand pass, particles. */
    public void renderWorld(float delta) {
        if (field_4015.field_1687 != null && field_4015.method_1560() != null) {
            camera.method_19321(field_4015.field_1687, field_4015.method_1560(), !field_4015.field_1690.method_31044().method_31034(), false, delta);
            if (field_3992) method_3172(camera, delta, new Matrix4f());
            field_4015.field_1713.method_3049(field_4028, camera, delta);
        }
    }

    // renderHand (mixin target): the held items in first person
    private void method_3172(class_4184 camera, float tickDelta, Matrix4f matrix) {
        method_22709(method_22973(method_3196(camera, tickDelta, false)));
        class_4587 matrices = new class_4587();
        if (field_4015.field_1690.method_31044().method_31034() && !field_4015.field_1690.field_1842 && field_4015.field_1724 != null) {
            field_4028.method_3316();
            field_4012.method_22976(tickDelta, matrices, field_20948.method_23000(), field_4015.field_1724,
                    field_4015.method_1561().method_23839(field_4015.field_1724, tickDelta));
            field_4028.method_3315();
        }
    }

    public void method_22709(Matrix4f matrix) { RenderSystem.setProjectionMatrix(matrix); } // loadProjectionMatrix

    public Matrix4f method_22973(double fov) { // getBasicProjectionMatrix
        class_1041 w = field_4015.method_22683();
        return new Matrix4f().perspective((float) Math.toRadians(fov), (float) w.method_4480() / w.method_4507(), 0.05f, 1024.0f);
    }

    private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) { // getFov
        return changingFov ? field_4015.field_1690.method_41808().method_41753() : 70.0;
    }
}
