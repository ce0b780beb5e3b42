/*
 * Defines a tier-one kill quest whose death listener ignores any victim that is not a
 * CursedSpiritEntity and otherwise passes the killing player and the KILL1 id to the inherited
 * checkCompletion. The required count comes from the static killCount, set to 10 before either
 * constructor hands it to the superclass. Completion defers to the base Quest and failure does
 * nothing.
 */
package net.zaldadex.game.system.quest_system.quests;

import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.event.custom.EntityDeathEvent;
import net.zaldadex.game.system.quest_system.Quest;
import net.zaldadex.game.system.quest_system.QuestDescriptionBuilder;
import net.zaldadex.game.system.quest_system.QuestRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class KillQuest1 extends Quest {
    /*Tier 1*/
    public static int killCount;
    static {
        // killCount is public and not final, so a change made before construction changes the
        // count passed to the superclass.
        killCount = 10;
    }

    public KillQuest1(QuestRegistry.QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder) {
        super(questID, name, descriptionBuilder, killCount);
    }

    public KillQuest1(QuestRegistry.QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder, QuestRank type) {
        super(questID, name, descriptionBuilder, type, killCount);
    }

    @Override
    public void initEventListener() {
        // Every call to initEventListener hands a new lambda to EntityDeathEvent.registerListener.
        EntityDeathEvent.registerListener(event -> {
            class_1309 entity = event.entity();
            class_3222 player = event.player();

            // Check if the killed entity is a CursedSpiritEntity
            if (!(entity instanceof CursedSpiritEntity)) {
                return;
            }

            // The id checked is always KILL1, whatever questID the constructor received.
            checkCompletion(player, QuestRegistry.QuestID.KILL1);
        });
    }

    /**
     * No reward or extra step is added here; only the base completion runs.
     */
    @Override
    public void onComplete(class_3222 player) {
        super.onComplete(player);
    }

    @Override
    public void onFail(class_3222 player) {

    }
}
