// Stand-in for Minecraft's ParticleS2CPacket (intermediary class_2675): one particle burst sent to a client.
package net.minecraft;

public record class_2675(class_2394 parameters, boolean longDistance, double x, double y, double z,
                         float offsetX, float offsetY, float offsetZ, float speed, int count) implements class_2596<Object> {
    /** The wire form: the type's id, the effect through the type's packet codec, then the burst. */
    @SuppressWarnings("unchecked")
    public void write(class_9129 buf) {
        class_2396<?> type = parameters.method_10295();
        class_2540.writeString(buf, class_7923.field_41180.method_10221(type).toString());
        ((class_9139<class_9129, class_2394>) type.method_56179()).encode(buf, parameters);
        buf.writeBoolean(longDistance);
        buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        buf.writeFloat(offsetX); buf.writeFloat(offsetY); buf.writeFloat(offsetZ);
        buf.writeFloat(speed);
        buf.writeInt(count);
    }

    public static class_2675 read(class_9129 buf) {
        class_2396<?> type = class_7923.field_41180.method_10223(class_2960.method_60654(class_2540.readString(buf)));
        class_2394 parameters = (class_2394) type.method_56179().decode(buf);
        return new class_2675(parameters, buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());
    }
}
