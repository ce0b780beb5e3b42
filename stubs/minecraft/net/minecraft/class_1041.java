// Stand-in for Minecraft's Window (intermediary class_1041): a fixed framebuffer and its GUI-scaled size.
package net.minecraft;

public class class_1041 {
    private final long handle;
    private final int width, height, scale;

    public class_1041(long handle, int width, int height, int scale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4480() { return width; } // getWidth (framebuffer pixels)
    public int method_4507() { return height; } // getHeight
    public int method_4486() { return width / scale; } // getScaledWidth
    public int method_4502() { return height / scale; } // getScaledHeight
    public double method_4495() { return scale; } // getScaleFactor
    public long method_4490() { return handle; } // getHandle
}
