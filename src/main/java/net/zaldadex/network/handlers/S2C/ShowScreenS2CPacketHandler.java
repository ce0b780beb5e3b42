/*
 * Opens one of four client screens, chosen by the ScreenType the packet carries, on the client
 * thread. Only the quest merchant case reads more of the packet: it looks up the merchant entity
 * by ID in the client world.
 */
package net.zaldadex.network.handlers.S2C;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.gui.ClassSelectionScreen;
import net.zaldadex.gui.QuestMerchantScreen;
import net.zaldadex.gui.SorcererScreen;
import net.zaldadex.network.packets.S2C.ShowScreenPacket;
import net.zaldadex.util.fpanim.debug.FPAnimationDebugScreen;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ShowScreenS2CPacketHandler {
    public enum ScreenType {
        QUEST_MERCHANT,
        SORCERER,
        CLASS_SELECTION,
        DEBUG_ANIMATOR;

        /**
         * Indexes values() directly, so any int outside 0 to 3 throws
         * ArrayIndexOutOfBoundsException. Together with toInt, which returns the ordinal, it
         * round-trips only while the constants keep their order.
         */
        public static ScreenType fromInt(int i) {
            return values()[i];
        }

        public int toInt() {
            return ordinal();
        }
    }

    public static void receive(ShowScreenPacket packet, class_746 player, class_310 client) {
        ScreenType type = packet.screenType();
        client.execute(() -> {
            switch(type) {
                case QUEST_MERCHANT:
                    // A missing merchant ID becomes -1 before the entity lookup.
                    int merchantID = packet.merchantID().isPresent() ? packet.merchantID().get() : -1;
                    // With no client world in field_1687, the task returns without opening a
                    // screen.
                    if(client.field_1687 == null) return;
                    QuestMerchantEntity merchant = (QuestMerchantEntity) client.field_1687.method_8469(merchantID);
                    client.method_1507(new QuestMerchantScreen(merchant, client.field_1724));
                    break;
                case SORCERER:
                    client.method_1507(new SorcererScreen());
                    break;
                case CLASS_SELECTION:
                    client.method_1507(new ClassSelectionScreen());
                    break;
                case DEBUG_ANIMATOR:
                    client.method_1507(new FPAnimationDebugScreen(ProjectJJKClient.fpAnimator));
                    break;
            }
        });
    }

}
