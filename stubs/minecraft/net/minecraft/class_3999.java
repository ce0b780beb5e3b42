// Stand-in for Minecraft's ParticleTextureSheet (intermediary class_3999): begins the buffer particles of a sheet write to.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17829 = named("PARTICLE_SHEET_TRANSLUCENT"); // PARTICLE_SHEET_TRANSLUCENT
    class_3999 field_17830 = named("PARTICLE_SHEET_LIT"); // PARTICLE_SHEET_LIT

    private static class_3999 named(String name) {
        return new class_3999() {
            @Override
            public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
                return tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
            }

            @Override public String toString() { return name; }
        };
    }

    class_287 method_18130(class_289 tessellator, class_1060 textureManager); // begin
}
