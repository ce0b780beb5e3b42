// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): a particle type plus its parameters.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295(); // getType
}
