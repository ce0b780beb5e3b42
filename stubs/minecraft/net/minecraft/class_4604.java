// Stand-in for Minecraft's Frustum (intermediary class_4604): passed to EntityRenderer.shouldRender; everything is visible.
package net.minecraft;

public class class_4604 {
}
