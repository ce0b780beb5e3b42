// Stand-in for Minecraft's CustomPayload (intermediary class_8710): a mod packet with an id.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479(); // getId

    static <T extends class_8710> class_9154<T> id(String id) { return new class_9154<>(class_2960.method_60654(id)); }

    record class_9154<T extends class_8710>(class_2960 id) { // Id
        @Override public String toString() { return id.toString(); }
    }

    record class_9155<B extends ByteBuf, T extends class_8710>(class_9154<T> id, class_9139<B, T> codec) { } // Type
}
