/*
 * Carries an innate class id and the player's UUID in a record identified by "projectjjk" and
 * "set_innate_class". The codec writes the UUID as a string and parses it back with
 * UUID.fromString, so a badly formed string fails at decode time.
 */
package net.zaldadex.network.packets.C2S;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetInnateClassPacket(String classID,UUID playerUUID) implements class_8710 {
    public static final class_8710.class_9154<SetInnateClassPacket> PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("projectjjk","set_innate_class"));

    /**
     * classID is stored under the key "ability_id" and the UUID under "player_uuid". The lambda
     * takes them in that order, so the group and lambda parameters must change together.
     */
    private static final Codec<SetInnateClassPacket> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("ability_id").forGetter(SetInnateClassPacket::classID),
            Codec.STRING.fieldOf("player_uuid").forGetter(SetInnateClassPacket::getUUID)
    ).apply(instance, (classID, playerUUID) -> new SetInnateClassPacket(classID, UUID.fromString(playerUUID))));

    public static final class_9139<ByteBuf, SetInnateClassPacket> PACKET_CODEC = class_9135.method_56368(CODEC);

    @Override
    public class_9154<? extends class_8710> method_56479(){
        return PACKET_ID;
    }

    /**
     * Supplies the string form CODEC writes for "player_uuid", the inverse of the UUID.fromString
     * call in its apply lambda.
     */
    private String getUUID(){
        return playerUUID.toString();
    }
}
