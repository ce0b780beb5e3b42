// Stand-in for Minecraft's DiffuseLighting (intermediary class_308): remembers which lighting setup is active.
package net.minecraft;

public class class_308 {
    public static String current = "none";

    public static void method_24211() { current = "gui_depth"; } // enableGuiDepthLighting
    public static void method_34742() { current = "entity_in_ui"; } // method_34742 (entity-in-UI lighting)
}
