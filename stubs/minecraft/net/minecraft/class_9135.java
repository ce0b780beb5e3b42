// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): the basic packet codecs.
package net.minecraft;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56438((v, b) -> b.writeBoolean(v), ByteBuf::readBoolean); // BOOL
    class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56438((v, b) -> class_2540.writeVarInt(b, v), class_2540::readVarInt); // VAR_INT
    class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56438((v, b) -> b.writeInt(v), ByteBuf::readInt); // INTEGER
    class_9139<ByteBuf, Float> field_48552 = class_9139.method_56438((v, b) -> b.writeFloat(v), ByteBuf::readFloat); // FLOAT
    class_9139<ByteBuf, Double> field_48553 = class_9139.method_56438((v, b) -> b.writeDouble(v), ByteBuf::readDouble); // DOUBLE
    class_9139<ByteBuf, String> field_48554 = class_9139.method_56438((v, b) -> class_2540.writeString(b, v), class_2540::readString); // STRING
    class_9139<ByteBuf, class_2487> field_48556 = class_9139.method_56438((v, b) -> class_2540.writeNbt(b, v), class_2540::readNbt); // NBT_COMPOUND

    // PacketCodecs.codec: the value goes through the codec as JSON text.
    static <T> class_9139<ByteBuf, T> method_56368(Codec<T> codec) {
        // Minecraft's codec form encodes the value to NBT and writes that NBT to the buffer, not
        // JSON text.
        return class_9139.method_56438(
                (v, b) -> class_2540.writeString(b, codec.encodeStart(JsonOps.INSTANCE, v).getOrThrow().toString()),
                b -> codec.parse(JsonOps.INSTANCE, JsonParser.parseString(class_2540.readString(b))).getOrThrow());
    }
}
