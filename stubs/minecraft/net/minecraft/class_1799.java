// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and a count.
package net.minecraft;

/**
 * Holds only an item and a count: a real stack's components or NBT are absent, so copy and split
 * carry nothing more.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0); // EMPTY
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public boolean method_31574(class_1792 other) { return method_7909() == other; } // isOf
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int count) { this.count = count; } // setCount
    public void method_7933(int amount) { count += amount; } // increment
    public void method_7934(int amount) { count -= amount; } // decrement
    public int method_7914() { return method_7909().method_7882(); } // getMaxCount
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); } // copy
    public class_1799 method_7971(int amount) { // split
        int n = Math.min(amount, method_7947());
        class_1799 part = new class_1799(item, n);
        method_7934(n);
        return part;
    }

    public class_2561 method_7964() { return method_7909().method_7848(); } // getName

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
