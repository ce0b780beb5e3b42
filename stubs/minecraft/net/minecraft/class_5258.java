// Stand-in for Minecraft's LootContextPredicate (intermediary class_5258): an extra player condition; none is used.
package net.minecraft;

public class class_5258 {
}
