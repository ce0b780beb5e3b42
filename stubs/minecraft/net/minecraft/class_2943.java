// Stand-in for Minecraft's TrackedDataHandlerRegistry (intermediary class_2943): the value kinds of tracked data.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    public static final class_2941<class_2680> field_13312 = handler(); // BLOCK_STATE
    public static final class_2941<Optional<UUID>> field_13313 = handler(); // OPTIONAL_UUID
    public static final class_2941<Float> field_13320 = handler(); // FLOAT
    public static final class_2941<Boolean> field_13323 = handler(); // BOOLEAN
    public static final class_2941<String> field_13326 = handler(); // STRING
    public static final class_2941<Integer> field_13327 = handler(); // INTEGER
    public static final class_2941<Long> field_39965 = handler(); // LONG
    public static final class_2941<org.joml.Vector3f> field_42237 = handler(); // VECTOR3F

    private static <T> class_2941<T> handler() { return new class_2941<T>() { }; }
}
