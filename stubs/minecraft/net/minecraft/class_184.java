// Stand-in for Minecraft's CriterionConditions (intermediary class_184): what one advancement criterion requires.
package net.minecraft;

public interface class_184 {
    default void method_54938(class_8944 validator) { } // validate
}
