// Stand-in for Minecraft's NbtHelper (intermediary class_2512), plus the binary NBT format (NbtIo's part):
// read/write of a named root compound, and gzip-compressed files such as structure templates.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2512 {
    public static class_2495 method_25929(UUID u) { // fromUuid
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        return new class_2495(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public static UUID method_25930(class_2520 e) { // toUuid
        if (!(e instanceof class_2495 a) || a.method_10588().length != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + e);
        int[] i = a.method_10588();
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    // NbtHelper.toBlockState: {Name: "ns:block", Properties: {name: value}}; unknown blocks give air.
    public static class_2680 method_10681(class_7871<class_2248> lookup, class_2487 nbt) {
        // An unparsable Name gives air here, where vanilla's Identifier.of throws.
        class_2960 id = class_2960.method_12829(nbt.method_10558("Name"));
        // The lookup argument is ignored; the block comes from the global block registry instead.
        class_2248 block = id == null ? null : class_7923.field_41175.method_10223(id);
        if (block == null) return class_2246.field_10124.method_9564();
        class_2680 state = block.method_9564();
        class_2487 props = nbt.method_10562("Properties");
        for (class_2769<?> p : block.method_9595().method_11659())
            if (props.method_10573(p.method_11899(), 8)) state = with(state, p, props.method_10558(p.method_11899()));
        return state;
    }
    private static <T extends Comparable<T>> class_2680 with(class_2680 s, class_2769<T> p, String value) {
        // A value the property cannot parse leaves the state unchanged, without the warning
        // vanilla logs.
        return p.method_11900(value).map(v -> s.method_11657(p, v)).orElse(s);
    }
    public static class_2487 method_10686(class_2680 state) { // fromBlockState
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        class_2487 props = new class_2487();
        for (class_2769<?> p : state.method_26204().method_9595().method_11659()) props.method_10582(p.method_11899(), name(state, p));
        if (!props.method_33133()) nbt.method_10566("Properties", props);
        return nbt;
    }
    private static <T extends Comparable<T>> String name(class_2680 s, class_2769<T> p) { return p.method_11901(s.method_11654(p)); }

    // NbtIo.readCompressed / writeCompressed (gzip) and the uncompressed forms.
    public static class_2487 readCompressed(InputStream in) throws IOException { return read(new GZIPInputStream(new BufferedInputStream(in))); }
    /**
     * Only finishes the gzip trailer and leaves the given stream open, as readCompressed does;
     * vanilla NbtIo closes the stream it is handed in both directions.
     */
    public static void writeCompressed(class_2487 nbt, OutputStream out) throws IOException {
        GZIPOutputStream gz = new GZIPOutputStream(out);
        write(nbt, gz);
        gz.finish();
    }
    public static class_2487 read(InputStream in) throws IOException {
        DataInput d = in instanceof DataInput di ? di : new DataInputStream(in);
        if (d.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        d.readUTF();
        return (class_2487) readPayload(d, 10, 0);
    }
    public static void write(class_2487 nbt, OutputStream out) throws IOException {
        DataOutput d = out instanceof DataOutput dout ? dout : new DataOutputStream(out);
        d.writeByte(10);
        d.writeUTF("");
        writePayload(d, nbt);
        if (d instanceof DataOutputStream s) s.flush();
    }

    private static class_2520 readPayload(DataInput d, int type, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (type) {
            case 1: return new class_2520.Value((byte) 1, d.readByte());
            case 2: return new class_2520.Value((byte) 2, d.readShort());
            case 3: return new class_2520.Value((byte) 3, d.readInt());
            case 4: return new class_2520.Value((byte) 4, d.readLong());
            case 5: return new class_2520.Value((byte) 5, d.readFloat());
            case 6: return new class_2520.Value((byte) 6, d.readDouble());
            case 7: { byte[] b = new byte[d.readInt()]; d.readFully(b); return new class_2520.Value((byte) 7, b); }
            case 8: return new class_2520.Value((byte) 8, d.readUTF());
            case 9: {
                int t = d.readByte(), n = d.readInt();
                class_2499 l = new class_2499();
                for (int i = 0; i < n; i++) l.add(readPayload(d, t, depth + 1));
                return l;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (int t; (t = d.readByte()) != 0; ) { String k = d.readUTF(); c.method_10566(k, readPayload(d, t, depth + 1)); }
                return c;
            }
            case 11: { int[] a = new int[d.readInt()]; for (int i = 0; i < a.length; i++) a[i] = d.readInt(); return new class_2495(a); }
            case 12: { long[] a = new long[d.readInt()]; for (int i = 0; i < a.length; i++) a[i] = d.readLong(); return new class_2520.Value((byte) 12, a); }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static void writePayload(DataOutput d, class_2520 e) throws IOException {
        if (e instanceof class_2487 c) {
            for (String k : c.method_10541()) {
                class_2520 v = c.method_10580(k);
                d.writeByte(v.method_10711());
                d.writeUTF(k);
                writePayload(d, v);
            }
            d.writeByte(0);
        } else if (e instanceof class_2499 l) {
            d.writeByte(l.method_10601());
            d.writeInt(l.size());
            for (class_2520 v : l) writePayload(d, v);
        } else if (e instanceof class_2495 a) {
            d.writeInt(a.method_10588().length);
            for (int i : a.method_10588()) d.writeInt(i);
        } else if (e instanceof class_2520.Value v) {
            switch (v.type()) {
                case 1 -> d.writeByte((Byte) v.value());
                case 2 -> d.writeShort((Short) v.value());
                case 3 -> d.writeInt((Integer) v.value());
                case 4 -> d.writeLong((Long) v.value());
                case 5 -> d.writeFloat((Float) v.value());
                case 6 -> d.writeDouble((Double) v.value());
                case 7 -> { byte[] b = (byte[]) v.value(); d.writeInt(b.length); d.write(b); }
                case 8 -> d.writeUTF((String) v.value());
                case 12 -> { long[] a = (long[]) v.value(); d.writeInt(a.length); for (long x : a) d.writeLong(x); }
                default -> throw new IOException("Cannot write tag type " + v.type());
            }
        }
    }
}
