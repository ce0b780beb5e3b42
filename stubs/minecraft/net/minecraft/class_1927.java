// Stand-in for Minecraft's Explosion (intermediary class_1927): a centre, a power and the blocks it affects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    protected final class_1937 world;
    protected final class_1297 entity;
    protected final double x, y, z;
    protected final float power;
    protected final boolean createFire;
    protected final class_4179 destructionType;
    private final List<class_2338> affectedBlocks;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType) {
        this(world, entity, x, y, z, power, createFire, destructionType, new ArrayList<>());
    }

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType, List<class_2338> affectedBlocks) {
        this.world = world; this.entity = entity; this.x = x; this.y = y; this.z = z; this.power = power;
        this.createFire = createFire; this.destructionType = destructionType; this.affectedBlocks = new ArrayList<>(affectedBlocks);
    }

    public List<class_2338> method_8346() { return affectedBlocks; } // getAffectedBlocks
    public class_1297 method_8347() { return entity; } // getEntity
    public class_243 center() { return new class_243(x, y, z); }

    /** Removes every affected block unless the explosion keeps blocks (drops are not made). */
    public void method_8350(boolean particles) { // affectWorld
        // Unlike Minecraft, no fire is lit even with createFire, the particles flag is ignored,
        // and nothing derives blocks or entity damage from the power: only the list given to the
        // constructor is used.
        if (destructionType == class_4179.field_18685) return;
        for (class_2338 pos : affectedBlocks) {
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && state.method_26214(world, pos) >= 0) world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    public enum class_4179 { // DestructionType
        field_18685, // KEEP
        field_18686, // DESTROY
        field_18687; // DESTROY_WITH_DECAY
    }
}
