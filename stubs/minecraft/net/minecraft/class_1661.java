// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots, off hand, selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public final class_1657 player;
    public final class_1799[] main = new class_1799[MAIN_SIZE];
    public class_1799 offHand = class_1799.field_8037;
    public int selectedSlot;

    public class_1661(class_1657 player) { this.player = player; Arrays.fill(main, class_1799.field_8037); }

    /**
     * This has 37 slots and no armor, while Minecraft's inventory has 41, with armor at 36–39 and
     * the off hand at 40.
     */
    public int method_5439() { return MAIN_SIZE + 1; } // size
    public class_1799 method_5438(int slot) { return slot < MAIN_SIZE ? main[slot] : slot == MAIN_SIZE ? offHand : class_1799.field_8037; } // getStack
    public void method_5447(int slot, class_1799 stack) { if (slot < MAIN_SIZE) main[slot] = stack; else if (slot == MAIN_SIZE) offHand = stack; } // setStack
    public class_1799 method_5434(int slot, int amount) { // removeStack
        class_1799 s = method_5438(slot);
        if (s.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 part = s.method_7971(amount);
        if (s.method_7960()) method_5447(slot, class_1799.field_8037);
        return part;
    }
    public class_1799 method_7391() { return main[selectedSlot]; } // getMainHandStack
    public boolean method_7379(class_1799 stack) { // contains
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }
    /** Merges into stacks of the same item, then empty slots (selected slot first); true if all of it went in. */
    public boolean method_7394(class_1799 stack) { // insertStack
        if (stack.method_7960()) return false;
        for (class_1799 s : main) {
            if (stack.method_7960()) break;
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                if (n > 0) { s.method_7933(n); stack.method_7934(n); }
            }
        }
        // Empty slots are tried from the selected slot on, while Minecraft takes the lowest empty
        // slot and merges into the hand stacks first.
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            int slot = (selectedSlot + i) % MAIN_SIZE;
            if (main[slot].method_7960()) {
                main[slot] = stack.method_7971(Math.min(stack.method_7947(), stack.method_7914()));
            }
        }
        return stack.method_7960();
    }
}
