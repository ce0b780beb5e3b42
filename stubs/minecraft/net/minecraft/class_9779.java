// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779): partial tick of the frame being drawn.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze); // getTickDelta
}
