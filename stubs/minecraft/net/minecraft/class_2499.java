// Stand-in for Minecraft's NbtList (intermediary class_2499): a list of tags of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> list = new ArrayList<>();

    public byte method_10711() { return 9; }
    public byte method_10601() { return list.isEmpty() ? 0 : list.get(0).method_10711(); } // getHeldType
    public class_2520 method_10707() { // copy
        class_2499 c = new class_2499();
        for (class_2520 e : list) c.list.add(e.method_10707());
        return c;
    }
    public String method_10714() { return list.toString(); }

    private void check(class_2520 e) {
        byte t = method_10601();
        if (t != 0 && e.method_10711() != t) throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + t);
    }

    @Override public class_2520 get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * With one element, a tag of any type may replace it; vanilla NbtList refuses any tag whose
     * type differs from the list's held type.
     */
    @Override public class_2520 set(int i, class_2520 e) { if (list.size() > 1) check(e); return list.set(i, e); }
    @Override public void add(int i, class_2520 e) { check(e); list.add(i, e); }
    @Override public class_2520 remove(int i) { return list.remove(i); }

    public class_2520 method_10606(int i, class_2520 e) { return set(i, e); } // set
    public class_2520 method_10536(int i) { return remove(i); } // remove
    public class_2487 method_10602(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof class_2487 c ? c : new class_2487(); } // getCompound
}
