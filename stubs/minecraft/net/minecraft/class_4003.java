// Stand-in for Minecraft's SpriteBillboardParticle (intermediary class_4003; BillboardParticle folded in): a sprite
// and a scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected class_1058 field_17886; // sprite
    protected float field_17867; // scale

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1f * (field_3840.method_43057() * 0.5f + 0.5f) * 2.0f;
    }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        method_34753(vx, vy, vz);
    }

    protected void method_18141(class_1058 sprite) { this.field_17886 = sprite; } // setSprite
    public void method_18140(class_4002 provider) { method_18141(provider.method_18139(field_3840)); } // setSprite
    public void method_18142(class_4002 provider) { if (!field_3843) method_18141(provider.method_18138(field_3866, field_3847)); } // setSpriteForAge

    @Override
    public class_703 method_3087(float scale) { field_17867 *= scale; return this; }

    // buildGeometry: one camera-facing quad around the position
    @Override
    public void method_3074(class_4588 vc, class_4184 camera, float tickDelta) {
        // The quad spans the world x-y plane, without UVs; the game's version rotates it toward
        // the camera, places it relative to the camera, and maps sprite UVs.
        float x = (float) (field_3858 + (field_3874 - field_3858) * tickDelta);
        float y = (float) (field_3838 + (field_3854 - field_3838) * tickDelta);
        float z = (float) (field_3856 + (field_3871 - field_3856) * tickDelta);
        float s = field_17867;
        int light = method_3068(tickDelta);
        float[][] corners = {{-s, -s}, {-s, s}, {s, s}, {s, -s}};
        for (float[] c : corners)
            vc.method_22912(x + c[0], y + c[1], z).method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(light);
    }
}
