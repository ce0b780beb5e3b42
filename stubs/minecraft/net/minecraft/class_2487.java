// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named tags in insertion order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, so keys iterate, print and are written in the order they were put;
     * vanilla NbtCompound holds a HashMap, whose order is unspecified.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public byte method_10711() { return 10; }
    public class_2487 method_10553() { // copy
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.method_10707()));
        return c;
    }
    public class_2520 method_10707() { return method_10553(); }
    public String method_10714() { return toString(); }

    public Set<String> method_10541() { return entries.keySet(); } // getKeys
    public boolean method_33133() { return entries.isEmpty(); } // isEmpty
    public class_2520 method_10566(String key, class_2520 v) { return entries.put(key, v); } // put
    public class_2520 method_10580(String key) { return entries.get(key); } // get
    public void method_10551(String key) { entries.remove(key); } // remove
    public boolean method_10545(String key) { return entries.containsKey(key); } // contains
    public byte method_10540(String key) { class_2520 e = entries.get(key); return e == null ? 0 : e.method_10711(); } // getType
    public boolean method_10573(String key, int type) { // contains(key, type); 99 = any number
        byte t = method_10540(key);
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    private void putValue(String key, int type, Object v) { entries.put(key, new class_2520.Value((byte) type, v)); }
    public void method_10567(String key, byte v) { putValue(key, 1, v); } // putByte
    public void method_10569(String key, int v) { putValue(key, 3, v); } // putInt
    public void method_10548(String key, float v) { putValue(key, 5, v); } // putFloat
    public void method_10549(String key, double v) { putValue(key, 6, v); } // putDouble
    public void method_10582(String key, String v) { putValue(key, 8, v); } // putString
    public void method_10556(String key, boolean v) { method_10567(key, (byte) (v ? 1 : 0)); } // putBoolean
    public void method_10539(String key, int[] v) { entries.put(key, new class_2495(v)); } // putIntArray
    public void method_25927(String key, UUID v) { entries.put(key, class_2512.method_25929(v)); } // putUuid

    private Number number(String key) {
        return entries.get(key) instanceof class_2520.Value v && v.value() instanceof Number n ? n : 0;
    }
    public byte method_10571(String key) { return number(key).byteValue(); } // getByte
    public int method_10550(String key) { return number(key).intValue(); } // getInt
    public float method_10583(String key) { return number(key).floatValue(); } // getFloat
    public double method_10574(String key) { return number(key).doubleValue(); } // getDouble
    public boolean method_10577(String key) { return method_10571(key) != 0; } // getBoolean
    public String method_10558(String key) { // getString
        return entries.get(key) instanceof class_2520.Value v && v.type() == 8 ? (String) v.value() : "";
    }
    public int[] method_10561(String key) { return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0]; } // getIntArray
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    public class_2499 method_10554(String key, int type) { // getList: empty unless a list of that element type
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
    }
    public boolean method_25928(String key) { return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4; } // containsUuid
    public UUID method_25926(String key) { return class_2512.method_25930(entries.get(key)); } // getUuid

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && entries.equals(c.entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    /**
     * Prints bare values and quotes strings without escaping, so a byte 1 under key a and a string
     * x under s give {a:1,s:"x"}; vanilla prints SNBT with type suffixes, {a:1b,s:"x"}.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v instanceof class_2520.Value s && s.type() == 8 ? "\"" + s.value() + "\"" : v.method_10714()));
        return sb.append('}').toString();
    }
}
