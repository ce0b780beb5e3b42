/*
 * Lists the player's quests at the left edge of the HUD, centred vertically, as a
 * HudRenderCallback run each frame. onHudRender fixes x at 4 and y at half the value of
 * method_51443. drawQuestHUD then reads the quest list stored on the player through QuestData and
 * IEntityDataSaver, draws a header via drawQuestHeader, and draws a two-line entry for each
 * compound element. Names and overviews come from QuestRegistry.QUESTS by the stored id, while
 * progress and completion come from the player's saved compound.
 */
package net.zaldadex.hud;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.game.system.quest_system.QuestData;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class QuestHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Skip when the HUD is hidden
        if (client.field_1690.field_1842 == true) {
            return;
        }

        int x = 4;
        int y = (drawContext.method_51443() / 2);
        drawQuestHUD(client, drawContext, x, y);
    }

        private void drawQuestHUD(class_310 client, class_332 context, int x, int y) {
        class_1657 player = client.field_1724;
        if (player == null) return;

        class_2499 questList = QuestData.getQuestListData((IEntityDataSaver) player);
        // A null or empty list draws nothing, not even the header. This also keeps size() - 1 from
        // going negative in the layout below.
        if (questList == null || questList.isEmpty()) return;

        int titleHeight = 14;
        int currentX = x;
        // This centres the block on y. With 3 quests the spread is 20*2 + 10*2 = 60 and half of it
        // is 30, so for y = 120 the header starts at 120 - 30 - 14 = 76 and the first entry at 90.
        int currentY = (y - ((20 * (questList.size() - 1)) + (10 * (questList.size() - 1))) / 2) - titleHeight;

        drawQuestHeader(client, context, currentX, currentY);
        currentY += titleHeight;

        for (class_2520 element : questList) {
            if (element instanceof class_2487 compound) {
                int questID = compound.method_10550("id");
                int currentGauge = compound.method_10550("current_gauge");
                int satisfactionGauge = compound.method_10550("satisfaction_gauge");
                boolean isCompleted = compound.method_10577("quest_completed");

                // Quest name and description
                class_2561 questName = QuestRegistry.QUESTS.get(questID).getName();

                class_2561 description = QuestRegistry.QUESTS.get(questID).getOverview().method_27661()
                        .method_27692(class_124.field_1068);

                class_2561 progress = class_2561.method_30163(currentGauge + "/" + satisfactionGauge)
                        .method_27661().method_27692(class_124.field_1060);

                // Construct quest info string
                class_2561 questInfo = description.method_27661()
                        .method_27693(" (")
                        .method_10852(progress)
                        .method_27693(")");

                // A completed quest has two further class_124 formats applied to its info line
                // after method_27661; the name line keeps its styling.
                if (isCompleted) {
                    questInfo = questInfo.method_27661()
                            .method_27692(class_124.field_1055)
                            .method_27692(class_124.field_1080);
                }

                // Draw quest name and info
                context.method_27535(client.field_1772, questName, currentX, currentY, 0xFFFFFF);
                context.method_27535(client.field_1772, questInfo, currentX+4, currentY + 10, 0xFFFFFF);
            }
            // The 25 px step runs for every list element, including ones that are not compounds
            // and draw nothing, so such elements leave an empty slot.
            currentY += 25; // Space between quest entries
        }

    }

    /**
     * Draws the translated title with a 1 px rule directly below it and another directly above it,
     * each spanning the title's measured width.
     */
    private void drawQuestHeader(class_310 client, class_332 context, int x, int y) {
        class_2561 title = class_2561.method_43471("projectjjk.quest.hud.title").method_27692(class_124.field_1065);
        context.method_27535(client.field_1772, title, x, y, 0xFFFFFF);
        context.method_25294(x, y + 10, x + client.field_1772.method_27525(title), y + 11, 0x80FFFFFF);
        // Line above the title
        context.method_25294(x, y - 2, x + client.field_1772.method_27525(title), y - 1, 0x80FFFFFF);
    }

}
