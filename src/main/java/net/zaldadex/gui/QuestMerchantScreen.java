package net.zaldadex.gui;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.entity.custom.npcs.citizens.QuestMerchantEntity;
import net.zaldadex.game.system.quest_system.Quest;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.network.packets.C2S.OnAcceptQuestPacket;
import net.zaldadex.network.packets.C2S.OnRerollQuestPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the three quests a merchant offers, side by side, and the player's rerolls left. Accept
 * takes all three (the server checks distance and whether a quest was already accepted today);
 * Reroll asks the merchant for three new ones and is only active while a reroll is left.
 */
@Environment(EnvType.CLIENT)
public class QuestMerchantScreen extends class_437 {
    private static final int COLUMN_WIDTH = 120;
    private static final int COLUMN_GAP = 10;

    @Nullable
    private final QuestMerchantEntity merchant;
    private final class_746 player;
    private class_4185 rerollButton;

    public QuestMerchantScreen(@Nullable QuestMerchantEntity merchant, class_746 player) {
        super(class_2561.method_43471("projectjjk.quest.hud.title"));
        this.merchant = merchant;
        this.player = player;
    }

    @Override
    protected void method_25426() {
        // The merchant id may not resolve on this client (unloaded, or no id was sent).
        if (merchant == null || player == null) {
            this.method_25419();
            return;
        }
        super.method_25426();

        int buttonY = this.field_22790 - 40;
        class_4185 acceptButton = class_4185.method_46430(class_2561.method_43470("Accept"), button -> {
            ClientPlayNetworking.send(new OnAcceptQuestPacket(merchant.method_5628()));
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 105, buttonY, 100, 20).method_46431();

        rerollButton = class_4185.method_46430(class_2561.method_43470("Reroll"), button -> {
            if (getRerollCount() > 0) {
                ClientPlayNetworking.send(new OnRerollQuestPacket(merchant.method_5628()));
            }
        }).method_46434(this.field_22789 / 2 + 5, buttonY, 100, 20).method_46431();
        rerollButton.field_22763 = getRerollCount() > 0;

        this.method_37063(acceptButton);
        this.method_37063(rerollButton);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (merchant == null || merchant.method_31481()) {
            this.method_25419();
            return;
        }
        // The count is synced by the server after a reroll, so the button follows it here.
        if (rerollButton != null) rerollButton.field_22763 = getRerollCount() > 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (merchant == null || this.field_22787 == null) return;

        context.method_27534(this.field_22793, this.field_22785.method_27661().method_27692(class_124.field_1065), this.field_22789 / 2, 15, 0xFFFFFF);

        List<QuestRegistry.QuestID> offers = List.of(merchant.getQuest1(), merchant.getQuest2(), merchant.getQuest3());
        int totalWidth = offers.size() * COLUMN_WIDTH + (offers.size() - 1) * COLUMN_GAP;
        int x = (this.field_22789 - totalWidth) / 2;
        for (QuestRegistry.QuestID id : offers) {
            drawQuest(context, QuestRegistry.QUESTS.get(id.getOrdinal()), x, 35);
            x += COLUMN_WIDTH + COLUMN_GAP;
        }

        int rerolls = getRerollCount();
        context.method_27534(this.field_22793, class_2561.method_43470("Rerolls left: " + rerolls)
                .method_27692(rerolls > 0 ? class_124.field_1060 : class_124.field_1061), this.field_22789 / 2, this.field_22790 - 55, 0xFFFFFF);
    }

    /**
     * One column: the quest's description card (title and tier first), then its overview.
     */
    private void drawQuest(class_332 context, @Nullable Quest quest, int x, int y) {
        if (quest == null) return;
        context.method_25294(x - 4, y - 4, x + COLUMN_WIDTH, this.field_22790 - 62, 0x80000000);
        context.method_27535(this.field_22793, quest.getName(), x, y, 0xFFFFFF);
        y += 12;
        context.method_27535(this.field_22793, class_2561.method_43471("projectjjk.quest.rank." + quest.getRank().name().toLowerCase())
                .method_27692(class_124.field_1080), x, y, 0xFFFFFF);
        y += 12;
        context.method_51440(this.field_22793, quest.getOverview(), x, y, COLUMN_WIDTH - 8, 0xFFFFFF);
        y += 24;
        // The card's first two lines repeat the name and tier, so the rest follows.
        List<class_2561> description = quest.getDescriptionBuilder();
        for (int i = 2; i < description.size() && y < this.field_22790 - 72; i++) {
            context.method_51440(this.field_22793, description.get(i), x, y, COLUMN_WIDTH - 8, 0xFFFFFF);
            y += 10;
        }
    }

    private int getRerollCount() {
        return player == null ? 0 : QuestData.getRerollCount((IEntityDataSaver) player);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
