// Stand-in for Minecraft's Criteria (intermediary class_174): registers criterion trigger types by id.
package net.minecraft;

public class class_174 {
    // Criteria.register(String): the id has no namespace of its own, so it lands in "minecraft".
    public static <T extends class_179<?>> T method_767(String id, T criterion) {
        return class_2378.method_10226(class_7923.CRITERION, id, criterion);
    }
}
