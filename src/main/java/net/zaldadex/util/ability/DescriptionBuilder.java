/*
 * Collects an ability's description as an ordered list. Each add method appends zero or one
 * class_2561 entry to one shared list and returns the same builder, so calls chain and list order
 * matches call order. Callers finish with build, which hands back that same list rather than a
 * snapshot, so adding after build still changes what the caller holds.
 */
package net.zaldadex.util.ability;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class DescriptionBuilder {
    /**
     * Only ever appended to; nothing here removes or reorders entries.
     */
    private final List<class_2561> description = new ArrayList<>();

    public DescriptionBuilder addTitle(String title, class_124 color, Ability.AbilityType type, boolean showFlare) {
        // Any type other than LEARNED, including null, gets the second character.
        String unicode = type == Ability.AbilityType.LEARNED ? "\uE001" : "\uE002";

        // With showFlare false the type has no visible effect, and the chosen character goes
        // unused.
        if (showFlare) {
            description.add(class_2561.method_43470(title).method_10862(class_2583.field_24360.method_10977(color))
                    .method_10852(class_2561.method_43470(" " + unicode).method_10862(class_2583.field_24360.method_10977(class_124.field_1068))));
        } else {
            description.add(class_2561.method_43470(title).method_10862(class_2583.field_24360.method_10977(color)));
        }

        return this;
    }

    public DescriptionBuilder addTitle(class_2561 title, Ability.AbilityType type, boolean showFlare) {
        String unicode = type == Ability.AbilityType.LEARNED ? "\uE001" : "\uE002";

        if (showFlare) {
            // The space-prefixed character is appended to the result of method_27661 on title,
            // while the other branch adds title exactly as passed.
            description.add(title.method_27661()
                    .method_10852(class_2561.method_43470(" " + unicode).method_10862(class_2583.field_24360.method_10977(class_124.field_1068))));
        } else {
            description.add(title);
        }

        return this;
    }

    public DescriptionBuilder addDamage(float damage) {
        // Uses the default locale, so 7.5 becomes "7.50" here but may show a comma separator
        // elsewhere. The value is rounded half-up to two places, not truncated.
        String formattedDamage = String.format("%.2f", damage);

        // The label comes from a "projectjjk.ability_info" key, and the formatted number is
        // appended after it with its own style.
        description.add(class_2561.method_43471("projectjjk.ability_info.damage")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
                .method_10852(class_2561.method_43470(formattedDamage).method_10862(class_2583.field_24360.method_36139(0xFFFFFF))));

        return this;
    }

    public DescriptionBuilder addDescription(String desc) {
        description.add(class_2561.method_43470(desc).method_10862(class_2583.field_24360.method_10977(class_124.field_1080)));

        return this;
    }

    public DescriptionBuilder addDescription(class_2561 desc) {
        description.add(desc);

        return this;
    }

    public DescriptionBuilder addCost(float cost) {
        // The cast truncates toward zero, so 12.9 shows as 12 and -0.5 as 0. The private-use
        // character follows with no space.
        description.add(class_2561.method_43471("projectjjk.ability_info.cost")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1063))
                .method_10852(class_2561.method_43470((int) cost + "\uE005").method_10862(class_2583.field_24360.method_10977(class_124.field_1075))));

        return this;
    }

    public DescriptionBuilder addEffect(class_2561 effect) {
        // Blank means empty or whitespace only after getString, so an entry whose string is "  "
        // is dropped and the chain continues.
        if (effect.getString().isBlank()) return this;

        description.add(effect);

        return this;
    }

    public DescriptionBuilder addEffect(String effectTitle, String effectdesc) {

        // Title and text go in one entry, with the text prefixed by a space. method_10982 is set
        // true on the title and false on the text so the text does not inherit the title's
        // setting.
        description.add(class_2561.method_43470(effectTitle)
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1065).method_10982(true))
                .method_10852(class_2561.method_43470(" " + effectdesc).method_10862(class_2583.field_24360.method_10977(class_124.field_1054).method_10982(false))));

        return this;
    }

    public DescriptionBuilder addCooldown(float cooldown) {

        // As in addCost, the int cast truncates, and "s" plus a private-use character are
        // appended, so 4.8 becomes "4s" followed by that character.
        description.add(class_2561.method_43471("projectjjk.ability_info.cooldown")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1063))
                .method_10852(class_2561.method_43470((int) cooldown + "s\uE004").method_10862(class_2583.field_24360.method_10977(class_124.field_1060))));

        return this;
    }

    public DescriptionBuilder addEmptyLine() {
        // Adds an entry from an empty string, so it takes a position in the list without visible
        // text.
        description.add(class_2561.method_43470(""));

        return this;
    }

    public List<class_2561> build() {
        // Returns the internal list itself, so later add calls and any changes the caller makes
        // show up in both places.
        return description;
    }
}
