/*
 * Holds one shared Quest instance per QuestID in QUESTS, keyed by the enum's ordinal, and fills it
 * in onInitialize. Each registration builds the quest's description lines with
 * QuestDescriptionBuilder, creates the quest subclass and sets its overview through the chained
 * setOverview. QuestData.setQuestData looks quests up here by ordinal, so onInitialize must have
 * run before any quest is assigned to a player.
 */
package net.zaldadex.game.system.quest_system;

import java.util.HashMap;

import net.zaldadex.game.system.quest_system.quests.KillQuest1;
import net.zaldadex.game.system.quest_system.quests.KillQuest2;
import net.zaldadex.game.system.quest_system.quests.PlaceholderQuest;
import net.minecraft.class_124;
import net.minecraft.class_2561;

public class QuestRegistry {

    /**
     * Keyed by QuestID ordinal, the same number stored as "id" in each player's quest entries.
     */
    public static final HashMap<Integer, Quest> QUESTS = new HashMap<>();

    /**
     * Ordinals are written into saved player data and used as QUESTS keys, so inserting or
     * reordering constants makes existing saved entries refer to different quests.
     */
    public enum QuestID {
        KILL1,
        KILL2,
        PLACEHOLDER;

        public int getOrdinal() {
            return this.ordinal();
        }

        /**
         * Inverse of getOrdinal; with three constants, any value outside 0 to 2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static QuestID fromOrdinal(int ordinal) {
            return values()[ordinal];
        }
    }

    public static void onInitialize() {
        class_2561.method_30163("");

        // Registers one quest per QuestID constant, three in all; the placeholder's description
        // holds four entries: two from addTitle, an empty line and one text line.
        QUESTS.put(QuestID.PLACEHOLDER.getOrdinal(),
                new PlaceholderQuest(
                        QuestID.PLACEHOLDER,
                        class_2561.method_43471("projectjjk.quest.placeholder.title").method_27692(class_124.field_1060),
                        new QuestDescriptionBuilder()
                                .addTitle(class_2561.method_43471("projectjjk.quest.placeholder.title"), Quest.QuestRank.MASTER, 0xFFFFFF)
                                .addEmptyLine()
                                .addDescription(class_2561.method_43470("This is a placeholder quest. It does nothing."))
                ));

        registerKill1Quest();
        registerKill2Quest();
    }

    private static void registerKill1Quest() {
        // KillQuest1.killCount is read once here, when registration runs, and passed along with
        // the description key.
        class_2561 mainDescription = class_2561.method_43469("projectjjk.quest.kill1.description", KillQuest1.killCount);
        int titleColor = 0x55FFFF;

        // The chain yields eleven entries: two from addTitle, then the empty line, objective
        // heading, main description, empty line, expiry line, empty line, reward heading, reward
        // line and a closing empty line.
        QuestDescriptionBuilder builder = new QuestDescriptionBuilder()
                .addTitle(class_2561.method_43471("projectjjk.quest.kill1.title"), Quest.QuestRank.SPECIAL, titleColor)
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getTaskText())
                .addDescription(mainDescription.method_27661().method_27692(class_124.field_1080))
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getExpiresText().method_27661().method_10852(class_2561.method_43470("quest.time")))
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getRewardText())
                .addDescription(class_2561.method_43470("- test reward 1")
                        .method_27692(class_124.field_1080))
                .addEmptyLine();

        // The name uses the same key and titleColor as the builder's title, so changing that one
        // variable keeps both colors in step.
        QUESTS.put(
                QuestID.KILL1.getOrdinal(),
                new KillQuest1(
                        QuestID.KILL1,
                        class_2561.method_43471("projectjjk.quest.kill1.title").method_54663(titleColor),
                        builder
                ).setOverview(class_2561.method_43471("projectjjk.quest.kill1.overview").method_27692(class_124.field_1080))
        );
    }

    /**
     * Mirrors registerKill1Quest step for step with the kill2 keys and KillQuest2.killCount,
     * producing the same eleven-entry layout.
     */
    private static void registerKill2Quest() {
        class_2561 mainDescription = class_2561.method_43469("projectjjk.quest.kill2.description", KillQuest2.killCount);
        int titleColor = 0x55FFFF;

        QuestDescriptionBuilder builder = new QuestDescriptionBuilder()
                .addTitle(class_2561.method_43471("projectjjk.quest.kill2.title"), Quest.QuestRank.SPECIAL, titleColor)
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getTaskText())
                .addDescription(mainDescription.method_27661().method_27692(class_124.field_1080))
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getExpiresText().method_27661().method_10852(class_2561.method_43470("quest.time")))
                .addEmptyLine()
                .addDescription(QuestDescriptionBuilder.getRewardText())
                .addDescription(class_2561.method_43470("- test reward 1")
                        .method_27692(class_124.field_1080))
                .addEmptyLine();

        QUESTS.put(
                QuestID.KILL2.getOrdinal(),
                new KillQuest2(
                        QuestID.KILL2,
                        class_2561.method_43471("projectjjk.quest.kill2.title").method_54663(titleColor),
                        builder
                ).setOverview(class_2561.method_43471("projectjjk.quest.kill2.overview").method_27692(class_124.field_1080))
        );
    }
}
