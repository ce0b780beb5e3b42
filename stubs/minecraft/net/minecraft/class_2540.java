// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a ByteBuf view over another buffer
// (shared bytes, own reader/writer index) with Minecraft's var-int, string, id, UUID and NBT encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    /**
     * Reads and writes move only this view's indices; vanilla PacketByteBuf delegates to its
     * parent, so the parent's indices move with it.
     */
    public class_2540(ByteBuf parent) { super(parent); }

    public static void writeVarInt(ByteBuf buf, int v) {
        while ((v & ~0x7F) != 0) { buf.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        buf.writeByte(v);
    }
    public static int readVarInt(ByteBuf buf) {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }
    public static void writeString(ByteBuf buf, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, b.length);
        buf.writeBytes(b);
    }
    public static String readString(ByteBuf buf) {
        byte[] b = new byte[readVarInt(buf)];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
    public static void writeNbt(ByteBuf buf, class_2487 nbt) {
        // Writes a named root with an empty name; vanilla network NBT omits the root name, so the
        // bytes differ.
        try { class_2512.write(nbt, new ByteBufOutputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static class_2487 readNbt(ByteBuf buf) {
        try { return class_2512.read(new ByteBufInputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public class_2540 method_10804(int v) { writeVarInt(this, v); return this; } // writeVarInt
    public int method_10816() { return readVarInt(this); } // readVarInt
}
