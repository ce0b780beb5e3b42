// Stand-in for Minecraft's DamageType (intermediary class_8110): message id, scaling and exhaustion, as in a damage_type JSON.
package net.minecraft;

public record class_8110(String msgId, String scaling, float exhaustion) {
    public class_8110(String msgId, float exhaustion) { this(msgId, "when_caused_by_living_non_player", exhaustion); }
}
