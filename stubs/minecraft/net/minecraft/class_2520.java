// Stand-in for Minecraft's NbtElement (intermediary class_2520). Scalars and byte/long arrays are kept in Value.
package net.minecraft;

public interface class_2520 {
    byte method_10711(); // getType: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[]
    class_2520 method_10707(); // copy
    String method_10714(); // asString

    // A scalar, string, byte[] or long[] tag (int[] tags are class_2495).
    record Value(byte type, Object value) implements class_2520 {
        public byte method_10711() { return type; }
        public class_2520 method_10707() {
            return value instanceof byte[] b ? new Value(type, b.clone()) : value instanceof long[] l ? new Value(type, l.clone()) : this;
        }
        public String method_10714() {
            return value instanceof byte[] b ? java.util.Arrays.toString(b) : value instanceof long[] l ? java.util.Arrays.toString(l) : String.valueOf(value);
        }
        @Override public boolean equals(Object o) {
            return o instanceof Value v && v.type == type && java.util.Objects.deepEquals(value, v.value);
        }
        @Override public int hashCode() { return type * 31 + java.util.Arrays.deepHashCode(new Object[]{value}); }
        @Override public String toString() { return method_10714(); }
    }
}
