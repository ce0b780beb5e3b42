// Stand-in for Minecraft's StructureTemplateManager (intermediary class_3485): loads data/<ns>/structure/<path>.nbt
// (gzip-compressed binary NBT) from the classpath, once per id.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

/**
 * Templates are read as stored; the game's manager first runs older structure files through its
 * data fixer.
 */
public class class_3485 {
    private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

    public Optional<class_3499> method_15094(class_2960 id) { // getTemplate
        return templates.computeIfAbsent(id, this::load);
    }

    private Optional<class_3499> load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/structure/" + id.method_12832() + ".nbt";
        try (InputStream raw = class_3485.class.getClassLoader().getResourceAsStream(path)) {
            if (raw == null) return Optional.empty();
            DataInputStream in = new DataInputStream(new GZIPInputStream(raw));
            if (in.readByte() != 10) throw new IOException("root tag is not a compound");
            in.readUTF();
            class_3499 template = new class_3499();
            template.method_15183(class_7923.field_41175, (class_2487) readTag(in, (byte) 10));
            return Optional.of(template);
        } catch (IOException e) {
            // A broken file throws here; the game's manager logs the error and returns an empty
            // Optional instead.
            throw new IllegalStateException("Cannot read structure " + path + ": " + e, e);
        }
    }

    /** Binary NBT payload of the given tag type. */
    static class_2520 readTag(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return new class_2520.Value(type, in.readByte());
            case 2: return new class_2520.Value(type, in.readShort());
            case 3: return new class_2520.Value(type, in.readInt());
            case 4: return new class_2520.Value(type, in.readLong());
            case 5: return new class_2520.Value(type, in.readFloat());
            case 6: return new class_2520.Value(type, in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new class_2520.Value(type, a); }
            case 8: return new class_2520.Value(type, in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(readTag(in, elementType));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte t; (t = in.readByte()) != 0; ) { String name = in.readUTF(); c.method_10566(name, readTag(in, t)); }
                return c;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new class_2495(a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new class_2520.Value(type, a); }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
