/*
 * Offers three quests, held as QuestID ordinals in field_6011 entries. They are rolled at
 * construction through init() and rerolled whenever method_8532 is a multiple of 24000 and
 * field_9236 is false. Interacting makes the merchant face the player, applies an effect and
 * triggers a one-shot animation. For a class_3222 player it also sends a ShowScreenPacket carrying
 * QUEST_MERCHANT and this entity's method_5628. The getters turn stored ordinals back into QuestID
 * values.
 */
package net.zaldadex.entity.custom.npcs.citizens;

import java.util.HashMap;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.quest_system.Quest;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler;
import net.zaldadex.network.packets.S2C.ShowScreenPacket;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

import org.joml.Vector3f;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class QuestMerchantEntity extends CitizenEntity {

    /**
     * Each entry holds a QuestID ordinal and defaults to -1 until init() rolls real values.
     */
    private static final class_2940<Integer> QUEST1 = class_2945.method_12791(QuestMerchantEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> QUEST2 = class_2945.method_12791(QuestMerchantEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> QUEST3 = class_2945.method_12791(QuestMerchantEntity.class, class_2943.field_13327);

    /**
     * INTERACT's name is the trigger key used by both the controller registration and triggerAnim,
     * so the two must match.
     */
    public enum MoveAnimation {
        INTERACT;
    }

    protected final RawAnimation INTERACT_ANIMATION = RawAnimation.begin().then("animation.citizen.interact", Animation.LoopType.PLAY_ONCE);

    public QuestMerchantEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.NONE);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(QUEST1, -1);
        builder.method_56912(QUEST2, -1);
        builder.method_56912(QUEST3, -1);
    }

    /**
     * Example: method_8532 at 48000 leaves remainder 0 and rerolls; 48001 does not. When
     * field_9236 is true, the method returns before rerollQuests runs.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        // Reroll the offered quests once per in-game day
        if (this.method_37908().method_8532() % 24000 == 0) {
            if (this.method_37908().field_9236) {
                return;
            }
            rerollQuests();
        }
    }

    /**
     * CitizenEntity's constructor calls this, so quests are rolled once when the entity is built.
     */
    @Override
    public void init() {
        setTexture("textures/entity/citizens/quest_merchant1.png");
        setModelPath("geo/quest_merchant.geo.json");
        setScale(new Vector3f(1,1,1));
        rerollQuests();
    }

    /**
     * The predicate always stops, so the controller plays only when triggerAnim fires INTERACT.
     * Its speed is read from getAnimationSpeed once, when the controller is built.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(new AnimationController<>(this, "questController", 0, state -> PlayState.STOP)
                .triggerableAnim(MoveAnimation.INTERACT.name(), INTERACT_ANIMATION)
                .setAnimationSpeed(getAnimationSpeed()));
    }

    /**
     * Order: lock facing toward the player for 20, apply class_1293 of class_1294.field_5909 with
     * 20 and 20, trigger the animation, then send the packet only for a class_3222. The result
     * still comes from super.
     */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        facePlayer(player);
        method_6092(new class_1293(class_1294.field_5909, 20, 20, false, false, false));
        triggerAnim("questController", MoveAnimation.INTERACT.name());
        // Open quest screen
        if (player instanceof class_3222 serverPlayer) { // Check if it's a server-side player
            // Send the packet to the client
            ServerPlayNetworking.send(serverPlayer, new ShowScreenPacket(
                    ShowScreenS2CPacketHandler.ScreenType.QUEST_MERCHANT,
                    Optional.of(this.method_5628())
            ));
        }
        return super.method_5992(player, hand);
    }

    /**
     * The three draws are independent, so one quest can fill several slots.
     */
    public void rerollQuests() {
        setQuest1(getRandomQuest());
        setQuest2(getRandomQuest());
        setQuest3(getRandomQuest());
    }

    /**
     * Math.random() is in [0,1), so the index runs 0 to size-1; with 5 quests and 0.73, 3.65
     * truncates to 3. Each such index must be a valid QuestID ordinal.
     */
    private QuestRegistry.QuestID getRandomQuest() {
        HashMap<Integer, Quest> quests = QuestRegistry.QUESTS;
        int randomQuest = (int) (Math.random() * quests.size());
        return QuestRegistry.QuestID.fromOrdinal(randomQuest);
    }

    private void setQuest1(QuestRegistry.QuestID questType) {
        field_6011.method_12778(QUEST1, questType.getOrdinal());
    }

    private void setQuest2(QuestRegistry.QuestID questType) {
        field_6011.method_12778(QUEST2, questType.getOrdinal());

    }

    private void setQuest3(QuestRegistry.QuestID questType) {
        field_6011.method_12778(QUEST3, questType.getOrdinal());
    }

    public QuestRegistry.QuestID getQuest1() {
        return QuestRegistry.QuestID.fromOrdinal(field_6011.method_12789(QUEST1));
    }

    public QuestRegistry.QuestID getQuest2() {
        return QuestRegistry.QuestID.fromOrdinal(field_6011.method_12789(QUEST2));
    }

    public QuestRegistry.QuestID getQuest3() {
        return QuestRegistry.QuestID.fromOrdinal(field_6011.method_12789(QUEST3));
    }

    /**
     * Yaw is atan2 of the method_23321 and method_23317 offsets, in degrees, minus 90. Pitch is
     * the negated angle of the method_23320 offset over the horizontal distance. Example: offsets
     * 0 and 1 give atan2(1,0)=90, so yaw 0.
     */
    private void facePlayer(class_1657 player) {
        float yaw = (float) Math.toDegrees(Math.atan2(player.method_23321() - this.method_23321(), player.method_23317() - this.method_23317())) - 90;
        float pitch = (float) -Math.toDegrees(Math.atan2(player.method_23320() - this.method_23320(), Math.sqrt((player.method_23317() - this.method_23317()) * (player.method_23317() - this.method_23317()) + (player.method_23321() - this.method_23321()) * (player.method_23321() - this.method_23321()))));
        lockRotation(yaw, pitch, 20);
    }

}
