/*
 * A quest with no behaviour of its own: it passes a count of 0 to the base Quest, registers no
 * listener, uses the base completion and ignores failure.
 */
package net.zaldadex.game.system.quest_system.quests;

import net.zaldadex.game.system.quest_system.Quest;
import net.zaldadex.game.system.quest_system.QuestDescriptionBuilder;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PlaceholderQuest extends Quest {
    public PlaceholderQuest(QuestRegistry.QuestID questID, class_2561 name, QuestDescriptionBuilder description) {
        // Only this three-argument constructor exists, so no QuestRank can be supplied.
        super(questID, name, description, 0);
    }

    @Override
    public void initEventListener() {

    }

    @Override
    public void onComplete(class_3222 player) {
        super.onComplete(player);
    }

    @Override
    public void onFail(class_3222 player) {

    }
}
