// Stand-in for Minecraft's BlockState (intermediary class_2680): a block plus its property values (immutable).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { // get
        Comparable<?> v = values.get(property);
        if (v == null && !values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) { // with
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        // Each call builds a new state and takes any value, unlike the game, which rejects a value
        // outside the property's list and hands back one shared state per combination, so compare
        // states here with equals, not ==.
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return new class_2680(block, m);
    }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); } // contains
    public class_2248 method_26204() { return block; } // getBlock
    public boolean method_27852(class_2248 b) { return block == b; } // isOf
    public boolean method_26215() { return block == class_2246.field_10124; } // isAir
    public float method_26214(class_1922 world, class_2338 pos) { return block.method_36555(); } // getHardness
    public int getLuminance() { return block.settings.luminance.applyAsInt(this); }
    public boolean isOpaque() { return block.settings.opaque; }

    // Public entry points the world and host use to reach the block's protected behaviour.
    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) { return block.method_55766(this, world, hit.method_17777(), player, hit); }
    public void onEntityCollision(class_1937 world, class_2338 pos, class_1297 entity) { block.method_9548(this, world, pos, entity); }
    public void neighborUpdate(class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) { block.method_9612(this, world, pos, source, sourcePos, notify); }
    public boolean emitsRedstonePower() { return block.method_9506(this); }
    public class_2464 getRenderType() { return block.method_9604(this); }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.values().toString()); }
}
