/*
 * Holds a particle effect's fifteen spawn values and builds two codecs from one Constructor. One
 * is a named-field MapCodec. The other is a packet codec that writes the values in a fixed order
 * and reads them back in that same order. Each subclass passes its own constructor to codec and
 * packetCodec, so decoding yields the right subclass; the client factory then reads the values
 * through the getters.
 */
package net.zaldadex.particles.types;

import java.nio.charset.StandardCharsets;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The data every Specter particle is spawned with. Server code builds it; the type's packet codec
 * carries it to the client, where a factory turns it into a particle. Colours are 0xRRGGBB,
 * renderTypeOrdinal is a RotationalParticle.RenderType ordinal, targetEntityIdentifier an entity
 * network id or -1. Each subclass names its own ModParticles type in method_10295 (getType).
 */
public abstract class PlaneParticleEffect implements class_2394 {
    /**
     * All fields are final and set only in the constructor, so an effect does not change once
     * built.
     */
    private final float yaw, pitch, roll, scale;
    private final boolean isStatic;
    private final float gravityStrength;
    /**
     * RotationalParticle blends from color to targetColor over maxAge ticks, using age divided by
     * maxAge as the blend fraction.
     */
    private final int maxAge, color, targetColor;
    private final boolean repeat;
    /**
     * renderTypeOrdinal indexes RenderType.values() in the client factory: 0 is BILLBOARD, 1 FREE,
     * 2 HORIZONTAL_BILLBOARD. delayTicks counts ticks in which the particle neither ages nor
     * draws.
     */
    private final int renderTypeOrdinal, delayTicks;
    /**
     * Looked up as a plain string in SpecterParticleBehaviorRegistry; an id with nothing
     * registered leaves the particle without a behaviour.
     */
    private final String behaviorIdentifier;
    /**
     * A value below zero means no target; otherwise the particle looks the entity up in the client
     * world when it is built.
     */
    private final int targetEntityIdentifier;
    private final class_2960 shaderIdentifier;

    /**
     * This parameter order is shared by Constructor, the MapCodec group and the packet layout;
     * change all of them together.
     */
    public PlaneParticleEffect(float yaw, float pitch, float roll, float scale, boolean isStatic, float gravityStrength, int maxAge, int color, int targetColor, boolean repeat, int renderTypeOrdinal, int delayTicks, String behaviorIdentifier, int targetEntityIdentifier, class_2960 shaderIdentifier) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.scale = scale;
        this.isStatic = isStatic;
        this.gravityStrength = gravityStrength;
        this.maxAge = maxAge;
        this.color = color;
        this.targetColor = targetColor;
        this.repeat = repeat;
        this.renderTypeOrdinal = renderTypeOrdinal;
        this.delayTicks = delayTicks;
        this.behaviorIdentifier = behaviorIdentifier;
        this.targetEntityIdentifier = targetEntityIdentifier;
        this.shaderIdentifier = shaderIdentifier;
    }

    /**
     * The constructor shape shared by every subclass.
     */
    @FunctionalInterface
    public interface Constructor {
        PlaneParticleEffect create(float yaw, float pitch, float roll, float scale, boolean isStatic, float gravityStrength, int maxAge, int color, int targetColor, boolean repeat, int renderTypeOrdinal, int delayTicks, String behaviorIdentifier, int targetEntityIdentifier, class_2960 shaderIdentifier);
    }

    /**
     * The named-field codec (commands and stored data).
     */
    protected static MapCodec<PlaneParticleEffect> codec(Constructor constructor) {
        // apply passes the group's values to create by position, so the group order must match
        // Constructor. Each fieldOf has no default, so decoding fails if any key is absent.
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("yaw").forGetter(PlaneParticleEffect::getYaw),
                Codec.FLOAT.fieldOf("pitch").forGetter(PlaneParticleEffect::getPitch),
                Codec.FLOAT.fieldOf("roll").forGetter(PlaneParticleEffect::getRoll),
                Codec.FLOAT.fieldOf("scale").forGetter(PlaneParticleEffect::getScale),
                Codec.BOOL.fieldOf("static").forGetter(PlaneParticleEffect::isStatic),
                Codec.FLOAT.fieldOf("gravity").forGetter(PlaneParticleEffect::getGravityStrength),
                Codec.INT.fieldOf("max_age").forGetter(PlaneParticleEffect::getMaxAge),
                Codec.INT.fieldOf("color").forGetter(PlaneParticleEffect::getColor),
                Codec.INT.fieldOf("target_color").forGetter(PlaneParticleEffect::getTargetColor),
                Codec.BOOL.fieldOf("repeat").forGetter(PlaneParticleEffect::isRepeat),
                Codec.INT.fieldOf("render_type").forGetter(PlaneParticleEffect::getRenderTypeOrdinal),
                Codec.INT.fieldOf("delay").forGetter(PlaneParticleEffect::getDelayTicks),
                Codec.STRING.fieldOf("behavior").forGetter(PlaneParticleEffect::getBehaviorIdentifier),
                Codec.INT.fieldOf("target_entity").forGetter(PlaneParticleEffect::getTargetEntityIdentifier),
                class_2960.field_25139.fieldOf("shader").forGetter(PlaneParticleEffect::getShaderIdentifier)
        ).apply(instance, constructor::create));
    }

    /**
     * The network codec: the 15 values in constructor order.
     */
    protected static class_9139<class_9129, PlaneParticleEffect> packetCodec(Constructor constructor) {
        // Builds the codec from an encoder lambda and a decoder lambda; the encoder reads the
        // fields directly rather than through the getters.
        return class_9139.method_56438(
                (effect, buf) -> {
                    buf.writeFloat(effect.yaw);
                    buf.writeFloat(effect.pitch);
                    buf.writeFloat(effect.roll);
                    buf.writeFloat(effect.scale);
                    buf.writeBoolean(effect.isStatic);
                    buf.writeFloat(effect.gravityStrength);
                    buf.writeInt(effect.maxAge);
                    buf.writeInt(effect.color);
                    buf.writeInt(effect.targetColor);
                    buf.writeBoolean(effect.repeat);
                    buf.writeInt(effect.renderTypeOrdinal);
                    buf.writeInt(effect.delayTicks);
                    // The first string starts after 42 fixed bytes: four floats, a boolean, a
                    // float, three ints, a boolean and two ints. The last int sits between the two
                    // strings, so the reader must keep exactly this interleaving.
                    writeString(buf, effect.behaviorIdentifier);
                    buf.writeInt(effect.targetEntityIdentifier);
                    // The shader id is sent as text and parsed back with method_60654 on read.
                    writeString(buf, effect.shaderIdentifier.toString());
                },
                // Arguments are evaluated left to right, so they read back in written order.
                buf -> constructor.create(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readFloat(),
                        buf.readInt(), buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readInt(), buf.readInt(),
                        readString(buf), buf.readInt(), class_2960.method_60654(readString(buf)))
        );
    }

    private static void writeString(class_9129 buf, String value) {
        // The length prefix counts UTF-8 bytes, not chars: "abc" writes 3 and then three bytes,
        // while each "é" adds two bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Paired with method_10816 in readString; the prefix written here must be the one read
        // there.
        buf.method_10804(bytes.length);
        buf.writeBytes(bytes);
    }

    private static String readString(class_9129 buf) {
        // Sizing the array from the prefix makes readBytes take exactly this string's bytes, which
        // leaves the buffer at the next field.
        byte[] bytes = new byte[buf.method_10816()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The getters feed the MapCodec and the client factory; the packet codec reads the fields
     * directly instead.
     */
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public float getRoll() { return roll; }
    public float getScale() { return scale; }
    public boolean isStatic() { return isStatic; }
    public float getGravityStrength() { return gravityStrength; }
    public int getMaxAge() { return maxAge; }
    public int getColor() { return color; }
    public int getTargetColor() { return targetColor; }
    public boolean isRepeat() { return repeat; }
    public int getRenderTypeOrdinal() { return renderTypeOrdinal; }
    public int getDelayTicks() { return delayTicks; }
    public String getBehaviorIdentifier() { return behaviorIdentifier; }
    public int getTargetEntityIdentifier() { return targetEntityIdentifier; }
    public class_2960 getShaderIdentifier() { return shaderIdentifier; }
}
