// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem: render state is accepted and kept, nothing is drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import org.joml.Matrix4f;

public final class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static Supplier<class_5944> shader;
    private static boolean blend, depthTest = true, depthMask = true, cull = true;
    private static GlStateManager.class_4535 srcFactor = GlStateManager.class_4535.ONE;
    private static GlStateManager.class_4534 dstFactor = GlStateManager.class_4534.ZERO;
    private static double clearDepth = 1.0;
    private static Matrix4f projectionMatrix = new Matrix4f();

    private RenderSystem() { }

    public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
    public static float[] getShaderColor() { return shaderColor; }
    public static void setShader(Supplier<class_5944> program) { shader = program; }
    public static class_5944 getShader() { return shader == null ? null : shader.get(); }
    public static void setShaderTexture(int slot, class_2960 texture) { shaderTextures[slot] = texture; }
    /**
     * Returns the stored id, while RenderSystem's getShaderTexture gives the bound OpenGL texture
     * name as an int.
     */
    public static class_2960 getShaderTexture(int slot) { return shaderTextures[slot]; }
    /**
     * Only a flag is stored; RenderSystem asserts the render thread and passes these calls to
     * OpenGL through GlStateManager.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static boolean isBlendEnabled() { return blend; }
    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) { srcFactor = src; dstFactor = dst; }
    public static void defaultBlendFunc() { blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA); }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void clearDepth(double depth) { clearDepth = depth; }
    public static void setProjectionMatrix(Matrix4f matrix) { projectionMatrix = new Matrix4f(matrix); }
    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
}
