// Stand-in for Minecraft's com.mojang.blaze3d.platform.GlStateManager: only the blend factor enums the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    // SrcFactor
    public enum class_4535 { ONE, SRC_ALPHA }

    // DstFactor
    public enum class_4534 { ZERO, ONE_MINUS_SRC_ALPHA }
}
