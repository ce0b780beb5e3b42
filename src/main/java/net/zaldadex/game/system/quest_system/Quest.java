/*
 * Defines the shared base for quests: each instance carries its QuestID, display name, description
 * lines, overview text, rank and the satisfaction gauge target that counts as done. Subclasses
 * supply initEventListener, which both constructors call, and onFail. checkCompletion is the shown
 * path that advances a player's progress: it reads the player's gauges through QuestData, raises
 * the current gauge by one up to the stored target, runs onComplete when the target is reached,
 * and writes the gauge back. Progress lives in each player's persistent data rather than in the
 * Quest object, which QuestRegistry.QUESTS holds once per QuestID.
 */
package net.zaldadex.game.system.quest_system;

import java.util.List;

import net.zaldadex.game.system.quest_system.QuestRegistry.QuestID;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public abstract class Quest {

    private class_2561 name;
    private QuestDescriptionBuilder descriptionBuilder;

    private class_2561 overview;
    private final QuestRank rank;

    /**
     * Target for this quest object; QuestData.setQuestData copies its int value into each new
     * player entry, so later changes here do not reach entries already assigned.
     */
    private int satisfactionGauge;
    private final QuestID questID;

    public enum QuestRank {
        NOVICE,
        INTERMEDIATE,
        MASTER,
        TECHNIQUE,
        SPECIAL
    }

    /**
     * Rank defaults to NOVICE here; in both constructors the overview stays placeholder text until
     * setOverview is called.
     */
    public Quest(QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder, int satisfactionGauge) {
        this.questID = questID;
        this.name = name;
        this.descriptionBuilder = descriptionBuilder;
        this.satisfactionGauge = satisfactionGauge;
        this.rank = QuestRank.NOVICE;
        this.overview = class_2561.method_30163("Placeholder Text");

        initEventListener();
    }

    public Quest(QuestID questID, class_2561 name, QuestDescriptionBuilder descriptionBuilder, QuestRank type, int satisfactionGague) {
        this.questID = questID;
        this.name = name;
        this.descriptionBuilder = descriptionBuilder;
        this.satisfactionGauge = satisfactionGague;
        this.rank = type;
        this.overview = class_2561.method_30163("Placeholder Text");

        initEventListener();
    }

    /**
     * Reached once the value meets or passes the target: with a gauge of 10, 9 gives false while
     * 10 or 12 gives true.
     */
    public boolean isQuestCompleted(int currentValue) {
        return this.satisfactionGauge <= currentValue;
    }

    public abstract void initEventListener();

    public void onComplete(class_3222 player) {
       QuestData.markQuestComplete((IEntityDataSaver) player, questID);
    }

    public abstract void onFail(class_3222 player);

    /**
     * Worked case: stored current 4 and target 5 give newValue 5 after the min cap, so with this
     * quest's gauge also 5 onComplete runs and 5 is written back. Once the entry is marked
     * complete, later calls return before writing, so the gauge stays put and onComplete is not
     * repeated.
     */
    protected void checkCompletion(class_3222 player, QuestID questID) {
        int currentValue = QuestData.getCurrentGauge((IEntityDataSaver) player, questID);
        int satisfactionValue = QuestData.getSatisfactionGauge((IEntityDataSaver) player, questID);

        int newValue = Math.min(currentValue + 1, satisfactionValue);

        if (QuestData.isQuestMarkedComplete((IEntityDataSaver) player, questID)) return;

        // The capped value is compared against this object's satisfactionGauge, while the cap
        // above uses the player's stored target.
        if (this.isQuestCompleted(newValue)) {
            this.onComplete(player);
        }

        QuestData.setCurrentGauge((IEntityDataSaver) player, questID, newValue);
    }

    public int getSatisfactionGauge() {
        return satisfactionGauge;
    }

    public void setSatisfactionGauge(int satisfactionGauge) {
        this.satisfactionGauge = satisfactionGauge;
    }

    public class_2561 getName() {
        return this.name;
    }

    public void setName(class_2561 name) {
        this.name = name;
    }

    /**
     * Returns this so QuestRegistry can chain it straight onto the constructor call.
     */
    public Quest setOverview(class_2561 overview) {
        this.overview = overview;
        return this;
    }

    public QuestRank getRank() {
        return rank;
    }

    public class_2561 getOverview() {
        return overview;
    }

    /**
     * Returns the builder's description list object itself, so edits to that list change what this
     * quest shows.
     */
    public List<class_2561> getDescriptionBuilder() {
        return descriptionBuilder.description;
    }

    public void setDescriptionBuilder(QuestDescriptionBuilder descriptionBuilder) {
        this.descriptionBuilder = descriptionBuilder;
    }
}
