// Stand-in for Minecraft's ServerChunkManager (intermediary class_3215): nothing is sent, so updates are accepted.
package net.minecraft;

public class class_3215 {
    public void method_14128(class_2338 pos) { } // markForUpdate
}
