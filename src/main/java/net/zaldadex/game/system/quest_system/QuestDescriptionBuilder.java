/*
 * Collects the display lines of a quest description in the public description list; each add
 * method appends entries and returns the builder so calls chain, as QuestRegistry does. addTitle
 * writes a bracketed header joined to the colored title, followed by a tier line whose rank text
 * comes from getFlare. The static helpers return the section headings for objective, expiry and
 * reward. The finished list goes to a Quest and is read back through Quest.getDescriptionBuilder.
 */
package net.zaldadex.game.system.quest_system;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public class QuestDescriptionBuilder {
    /**
     * Public and mutable; Quest.getDescriptionBuilder hands out this same list object.
     */
    public List<class_2561> description = new ArrayList<>();

    /**
     * Adds exactly two entries: the bracketed header followed by the colored title, then the tier
     * line ending in the rank text from getFlare.
     */
    public QuestDescriptionBuilder addTitle(class_2561 title, Quest.QuestRank rank, int color) {
        class_2561 header = class_2561.method_43470("[").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43471("projectjjk.quest.title.header")
                        .method_27692(class_124.field_1068))
                .method_27693("] ")
                .method_27692(class_124.field_1063);
        class_2561 quest = title.method_27661()
                .method_54663(color);
        class_2561 flare = class_2561.method_43471("projectjjk.quest.title.tier").method_27692(class_124.field_1063)
                .method_10852(getFlare(rank));

        description.add(header.method_27661()
                .method_10852(quest));
        description.add(flare);

        return this;
    }

    public QuestDescriptionBuilder addEmptyLine() {
        description.add(class_2561.method_43470(""));
        return this;
    }

    /**
     * Plain strings get a fixed style here, while the class_2561 overload below adds the text
     * unchanged and leaves styling to the caller.
     */
    public QuestDescriptionBuilder addDescription(String desc) {
        description.add(class_2561.method_43470(desc).method_10862(class_2583.field_24360
                .method_10977(class_124.field_1080))
        );
        return this;
    }

    public QuestDescriptionBuilder addDescription(class_2561 desc) {
        description.add(desc);
        return this;
    }

    private class_2561 getFlare(Quest.QuestRank rank) {
        class_5250 rankText;

        // NOVICE has no case of its own and is handled by default, as would any rank without a
        // case.
        switch (rank) {
            case INTERMEDIATE -> rankText = class_2561.method_43471("projectjjk.quest.rank.intermediate")
                    .method_27692(class_124.field_1054);
            case MASTER -> rankText = class_2561.method_43471("projectjjk.quest.rank.master")
                    .method_27692(class_124.field_1061);
            case TECHNIQUE -> rankText = class_2561.method_43471("projectjjk.quest.rank.technique")
                    .method_27692(class_124.field_1076);
            case SPECIAL -> rankText = class_2561.method_43471("projectjjk.quest.rank.special")
                    .method_27692(class_124.field_1065);
            default -> rankText = class_2561.method_43471("projectjjk.quest.rank.novice")
                    .method_27692(class_124.field_1060);
        }

        return rankText;
    }

    /**
     * Section headings that QuestRegistry places above the objective, expiry and reward lines.
     */
    public static class_2561 getTaskText() {
        return class_2561.method_43471("projectjjk.quest.title.objective").method_27692(class_124.field_1068);
    }

    public static class_2561 getExpiresText() {
        return class_2561.method_43471("projectjjk.quest.title.expires").method_27692(class_124.field_1079);
    }

    public static class_2561 getRewardText() {
        return class_2561.method_43471("projectjjk.quest.title.reward").method_27692(class_124.field_1068);
    }

}
