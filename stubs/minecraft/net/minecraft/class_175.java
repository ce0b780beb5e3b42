// Stand-in for Minecraft's AdvancementCriterion (intermediary class_175): a trigger with its conditions.
package net.minecraft;

public record class_175<T extends class_184>(class_179<T> trigger, T conditions) {
}
