// Stand-in for Minecraft's Particle (intermediary class_703): position, previous position, velocity, colour, alpha,
// age/maxAge; the default tick moves by velocity with gravity and drag and dies at maxAge.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851; // world
    protected double field_3858, field_3838, field_3856; // prevPosX/Y/Z
    protected double field_3874, field_3854, field_3871; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX/Y/Z
    protected boolean field_3843; // dead
    protected int field_3866; // age
    protected int field_3847; // maxAge
    protected float field_3844; // gravityStrength
    protected float field_3867 = 0.98f; // velocityMultiplier
    protected float field_3861 = 1.0f, field_3842 = 1.0f, field_3859 = 1.0f; // red, green, blue
    protected float field_3841 = 1.0f; // alpha
    protected final class_5819 field_3840 = class_5819.method_43047(); // random

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3847 = (int) (4.0f / (field_3840.method_43057() * 0.9f + 0.1f));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        method_34753(velocityX, velocityY, velocityZ);
    }

    public void method_3070() { // tick
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
        field_3852 *= field_3867;
        field_3869 *= field_3867;
        field_3850 *= field_3867;
    }

    // buildGeometry: writes the particle's vertices for the camera
    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122(); // getType

    public void method_3063(double x, double y, double z) { field_3874 = x; field_3854 = y; field_3871 = z; } // setPos
    public void method_34753(double vx, double vy, double vz) { field_3852 = vx; field_3869 = vy; field_3850 = vz; } // setVelocity
    public void method_3084(float r, float g, float b) { field_3861 = r; field_3842 = g; field_3859 = b; } // setColor
    public void method_3083(float alpha) { field_3841 = alpha; } // setAlpha
    public void method_3077(int maxAge) { field_3847 = maxAge; } // setMaxAge
    public int method_3082() { return field_3847; } // getMaxAge
    public class_703 method_3087(float scale) { return this; } // scale (sized particles override)
    public int method_3068(float tint) { return class_765.field_32767; } // getBrightness (no light levels here: full)
    public void method_3085() { field_3843 = true; } // markDead
    public boolean method_3086() { return !field_3843; } // isAlive

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("(%.2f, %.2f, %.2f) age %d/%d", field_3874, field_3854, field_3871, field_3866, field_3847);
    }
}
