// Stand-in for Minecraft's Packet (intermediary class_2596): a vanilla packet object, handed over in process.
package net.minecraft;

public interface class_2596<T> {
}
