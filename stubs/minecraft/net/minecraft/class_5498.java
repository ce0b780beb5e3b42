// Stand-in for Minecraft's Perspective (intermediary class_5498).
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666; // FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT

    public boolean method_31034() { return this == field_26664; } // isFirstPerson
}
