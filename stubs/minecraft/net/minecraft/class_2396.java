// Stand-in for Minecraft's ParticleType (intermediary class_2396): a particle kind; its packet codec carries its effects to the client.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) { this.alwaysShow = alwaysShow; }

    public boolean method_10299() { return alwaysShow; } // shouldAlwaysSpawn

    /** getPacketCodec; null for the vanilla types these stand-ins give none (their effects are not sent). */
    public class_9139<? super class_9129, T> method_56179() { return null; }
}
