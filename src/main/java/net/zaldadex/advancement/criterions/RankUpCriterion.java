/*
 * Defines a criterion keyed by a Rank: trigger tests each listening Conditions against the rank a
 * player just reached. A Conditions matches only when its stored rank is the same enum constant.
 */
package net.zaldadex.advancement.criterions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.zaldadex.data.Rank;
import net.minecraft.class_175;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;
import net.minecraft.class_8944;

public class RankUpCriterion  extends class_4558<RankUpCriterion.Conditions> {
    public Codec<RankUpCriterion.Conditions> method_54937() {
        return RankUpCriterion.Conditions.CODEC;
    }

    public void trigger(class_3222 player, Rank rank) {
        // The predicate compares each Conditions against the given rank, and method_22510 applies
        // it.
        method_22510(player, (conditions) -> conditions.requirementsMet(rank));
    }

    public class_175<Conditions> method_53699(RankUpCriterion.Conditions conditions) {
        return super.method_53699(conditions);
    }

    public static record Conditions(Rank rank) implements class_8788 {


        /**
         * The rank is stored as a string and decoded with Rank::valueOf, so a name that is not an
         * exact constant name throws IllegalArgumentException.
         */
        public static final Codec<RankUpCriterion.Conditions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("rank").xmap(Rank::valueOf, Enum::toString).forGetter(Conditions::rank)
        ).apply(instance, RankUpCriterion.Conditions::new));

        public void method_54938(class_8944 validator) {
            class_8788.super.method_54938(validator);
        }

        public Optional<class_5258> comp_2029() {
            return Optional.empty();
        }

        boolean requirementsMet(Rank currentRank) {
            return this.rank == currentRank;
        }
    }
}
