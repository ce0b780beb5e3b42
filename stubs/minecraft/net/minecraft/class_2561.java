// Stand-in for Minecraft's Text (intermediary class_2561): literal or translatable content, a style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface class_2561 extends class_5348 {
    class_2583 method_10866(); // getStyle
    List<class_2561> method_10855(); // getSiblings
    class_5250 method_27662(); // copyContentOnly
    String contentString(); // this node's own text (translations resolved), without siblings

    @Override default String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 s : method_10855()) sb.append(s.getString());
        return sb.toString();
    }

    default class_5250 method_27661() { // copy
        class_5250 t = method_27662().method_10862(method_10866());
        for (class_2561 s : method_10855()) t.method_10852(s);
        return t;
    }

    // Text.contains: the other text's flattened parts appear, in order, among this text's parts.
    default boolean method_44745(class_2561 other) {
        if (equals(other)) return true;
        return Collections.indexOfSubList(flatten(this, new ArrayList<>()), flatten(other, new ArrayList<>())) != -1;
    }
    private static List<class_2561> flatten(class_2561 t, List<class_2561> out) {
        out.add(t.method_27662().method_10862(t.method_10866()));
        for (class_2561 s : t.method_10855()) flatten(s, out);
        return out;
    }

    static class_2561 method_30163(String s) { return method_43470(s); } // of
    static class_5250 method_43470(String s) { return new class_5250(s, null, null); } // literal
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); } // translatable
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); } // translatable
    static class_5250 method_43473() { return method_43470(""); } // empty
}
