/*
 * Handles a client's request to choose an innate class. It checks the request as soon as it
 * arrives, then on the server thread resets the player's class-related state, builds a "<name> has
 * selected <class>!" text for that player and takes one relic. A request is rejected if its UUID
 * is not the sender's, if its class ID is unknown, or if the sender lacks the relic; only the last
 * case sends a red translatable error. The reset runs in a fixed order: the client is told to
 * clear its cooldowns, the new class is stored, both ability slot sets and the ability inventory
 * are emptied, XP is set to 0 and the rank to GRADE_4.
 */
package net.zaldadex.network.handlers.C2S;

import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.packets.C2S.SetInnateClassPacket;
import net.zaldadex.network.packets.S2C.ClearClientCooldownsPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class SetInnateClassC2SPacketHandler {

    public static void receive(SetInnateClassPacket packet, MinecraftServer server, class_3222 player) {
        String classID = packet.classID();
        UUID uuid = packet.playerUUID();
        // A packet that names any UUID other than player.method_5667() is dropped silently, so one
        // client cannot change another player's class.
        if(!uuid.equals(player.method_5667())) return;
        // Null or unregistered class IDs are dropped before the inventory is checked, so no error
        // message is sent for them.
        if(classID == null || InnateClassRegistry.getClassByIdentifier(classID) == null) return;
        if(!player.method_31548().method_7379(ModItems.CURSED_RELIC_OF_AFFINITY.method_7854())) { // if player does not have the relic
            class_5250 message = (class_5250) SimpleText.colorString(0x2ce8f5, "● "); // colored "● " prefix
            message.method_10852(class_2561.method_43471("projectjjk.class_selection.error.no_book").method_27692(class_124.field_1061)); // append the translatable error in red
            player.method_7353(message, false); // send message to user
            return;
        }
        // Everything inside this task runs later on the server thread and does not repeat the
        // checks above. If no matching stack is found when it runs, the loop below removes
        // nothing.
        server.execute(() -> {
            ServerPlayNetworking.send(player, new ClearClientCooldownsPacket());
            InnateClassData.setClass((IEntityDataSaver) player, classID);
            ServerAbilitySlots.clearAbilities(player);
            ServerAbilityKeySlots.clearAbilities(player);
            AbilityInventoryData.clearAbilities(player);
            XPData.setPlayerXP((IEntityDataSaver) player, 0);
            RankData.setRank(player, Rank.GRADE_4);
            class_2561 text = class_2561.method_43470(Objects.requireNonNull(player.method_5476()).getString() + " has selected ");
            class_2561 displayName = class_2561.method_43473();

            // The class is looked up again here. If it came back null, displayName would keep the
            // value from method_43473, and the check below sends nothing when that value's string
            // is empty.
            InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(classID);
            if(innateClass != null) {
                displayName = innateClass.getDISPLAY_NAME();
            }
            text = SimpleText.concat(text, displayName);
            text = SimpleText.concat(text, class_2561.method_43470("!"));
            if(!displayName.getString().isEmpty()) player.method_43496(text);
            // consume one relic unless the player is in creative mode
            if(!player.method_7337()) {
                class_1799 itemToRemove = ModItems.CURSED_RELIC_OF_AFFINITY.method_7854();
                // Scans the slots in index order and stops at the first non-empty stack whose item
                // is the same object as the relic's item. Stack count and other stack data play no
                // part in the match, so at most one slot is touched.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 itemStackInSlot = player.method_31548().method_5438(i);
                    if (!itemStackInSlot.method_7960()) {
                        if (itemStackInSlot.method_7909() == itemToRemove.method_7909()) {
                            player.method_31548().method_5434(i, 1);
                            break;
                        }
                    }
                }
            }
        });
    }

}
