/*
 * Defines a tier-two kill quest that works like the tier-one version: its death listener skips
 * victims that are not CursedSpiritEntity and otherwise passes the player and the KILL2 id to the
 * inherited checkCompletion. The static killCount of 25 is assigned before either constructor
 * passes it to the superclass, and failure does nothing.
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

public class KillQuest2 extends Quest {
    /*Tier 2*/
    public static int killCount;
    static {
        // A public, non-final field, so code that reassigns it before construction changes the
        // count each new instance passes upward.
        killCount = 25;
    }

    public KillQuest2(QuestRegistry.QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder) {
        super(questID, name, descriptionBuilder, killCount);
    }

    public KillQuest2(QuestRegistry.QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder, QuestRank type) {
        super(questID, name, descriptionBuilder, type, killCount);
    }


    @Override
    public void initEventListener() {
        // Each call to initEventListener registers one more lambda with EntityDeathEvent.
        EntityDeathEvent.registerListener(event -> {
            class_1309 entity = event.entity();
            class_3222 player = event.player();

            // Check if the killed entity is a CursedSpiritEntity
            if (!(entity instanceof CursedSpiritEntity)) {
                return;
            }

            // The hard-coded KILL2 is used here rather than the questID given to the constructor.
            checkCompletion(player, QuestRegistry.QuestID.KILL2);
        });
    }

    @Override
    public void onComplete(class_3222 player) {
        super.onComplete(player);
    }

    @Override
    public void onFail(class_3222 player) {

    }
}
