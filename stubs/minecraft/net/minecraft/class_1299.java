// Stand-in for Minecraft's EntityType (intermediary class_1299): factory, spawn group, dimensions, id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = vanilla("minecraft:lightning_bolt", class_1538::new, class_1311.field_17715, 0f, 0f); // LIGHTNING_BOLT
    public static final class_1299<class_1542> field_6052 = vanilla("minecraft:item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f); // ITEM
    public static final class_1299<class_1540> field_6089 = vanilla("minecraft:falling_block", class_1540::new, class_1311.field_17715, 0.98f, 0.98f); // FALLING_BLOCK
    public static final class_1299<class_1657> field_6097 = new class_1299<>("minecraft:player", null, class_1311.field_17715, 0.6f, 1.8f); // PLAYER

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    public final float width, height;
    private final String id;
    private final boolean spawnableFarFromPlayer;

    public class_1299(String id, class_4049<T> factory, class_1311 group, float width, float height) { this(id, factory, group, width, height, false); }
    private class_1299(String id, class_4049<T> factory, class_1311 group, float width, float height, boolean far) {
        this.id = id; this.factory = factory; this.spawnGroup = group; this.width = width; this.height = height; this.spawnableFarFromPlayer = far;
    }
    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> f, class_1311 g, float w, float h) { return new class_1299<>(id, f, g, w, h); }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create
    public class_1311 method_5891() { return spawnGroup; } // getSpawnGroup
    public String getId() { return id; }
    public boolean isSpawnableFarFromPlayer() { return spawnableFarFromPlayer; }
    public String method_5882() { // getTranslationKey
        int i = id.indexOf(':');
        return "entity." + (i < 0 ? "minecraft" : id.substring(0, i)) + "." + id.substring(i + 1).replace('/', '.');
    }
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); } // getName
    @Override public String toString() { return id; }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6f, height = 1.8f;
        private boolean far;
        private class_1300(class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); } // create
        // The builder's entity type follows the call site's target type, so a chain started from an
        // overloaded constructor reference (which alone infers only Entity) still yields EntityType<X>.
        @SuppressWarnings("unchecked")
        public <U extends class_1297> class_1300<U> method_17687(float width, float height) { this.width = width; this.height = height; return (class_1300<U>) this; } // dimensions
        @SuppressWarnings("unchecked")
        public <U extends class_1297> class_1300<U> method_20815() { this.far = true; return (class_1300<U>) this; } // spawnableFarFromPlayer
        /**
         * Unlike Minecraft's builder, which starts spawnableFarFromPlayer true for the CREATURE
         * and MISC spawn groups, this builder leaves it false until method_20815 is called. No
         * other builder setting is kept.
         */
        public class_1299<T> method_5905(String id) { return new class_1299<>(id.contains(":") ? id : "minecraft:" + id, factory, group, width, height, far); } // build
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world); // raw type: entity constructors take EntityType<? extends Supertype>
    }
}
