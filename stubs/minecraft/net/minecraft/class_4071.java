// Stand-in for Minecraft's Overlay (intermediary class_4071): a full-screen client overlay such as the loading screen.
package net.minecraft;

public abstract class class_4071 {
}
