// Stand-in for Minecraft's StructureTemplate (intermediary class_3499): a size and a list of block states at
// positions relative to the template's origin, read from a structure NBT file.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
    private class_2382 size = new class_2382(0, 0, 0);
    private final List<class_2338> positions = new ArrayList<>();
    private final List<class_2680> states = new ArrayList<>();

    public class_2382 method_15160() { return size; } // getSize

    /** Reads "size", "palette" (or the first of "palettes") and "blocks" of a structure compound. */
    public void method_15183(class_2378<class_2248> blocks, class_2487 nbt) { // readNbt
        size = new class_2382(intAt(nbt.method_10554("size", 3), 0), intAt(nbt.method_10554("size", 3), 1), intAt(nbt.method_10554("size", 3), 2));
        class_2499 palette = nbt.method_10573("palettes", 9) ? (class_2499) nbt.method_10554("palettes", 9).get(0) : nbt.method_10554("palette", 10);
        List<class_2680> paletteStates = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            class_2960 id = class_2960.method_60654(palette.method_10602(i).method_10558("Name"));
            paletteStates.add(id.method_12832().equals("structure_void") ? null : blocks.method_10250(id) ? blocks.method_10223(id).method_9564()
                    : class_2378.method_10230(blocks, id, new class_2248(new class_4970.class_2251().method_36557(1.5f))).method_9564());
        }
        class_2499 list = nbt.method_10554("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 b = list.method_10602(i);
            class_2680 state = paletteStates.get(b.method_10550("state"));
            if (state == null) continue;
            class_2499 pos = b.method_10554("pos", 3);
            positions.add(new class_2338(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)));
            states.add(state);
        }
    }

    private static int intAt(class_2499 list, int i) { return ((Number) ((class_2520.Value) list.get(i)).value()).intValue(); }

    /** Sets every block of the template at pos + its relative position. Unknown vanilla ids were added as plain blocks. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) { // place
        if (states.isEmpty()) return false;
        for (int i = 0; i < states.size(); i++) {
            class_2338 rel = positions.get(i);
            world.method_8652(new class_2338(pos.method_10263() + rel.method_10263(), pos.method_10264() + rel.method_10264(), pos.method_10260() + rel.method_10260()), states.get(i), flags);
        }
        return true;
    }
}
