/*
 * On the death of a class_1309, only on the side where method_8608 is false and when method_8450
 * reports field_19391 on, awards the entity's method_59923 value to a player as mod XP and then
 * checks for a rank-up. The XP goes to the source entity if it is a class_1657, or for field_42345
 * damage to method_49107 when that is a class_1657; zero or less, or no player, awards nothing.
 */
package net.zaldadex.mixin;

import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class XPDataMixin {
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onDeath(class_1282 damageSource, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        if(!entity.method_37908().method_8608() && entity.method_37908().method_8450().method_8355(class_1928.field_19391)) {
            int xp = entity.method_59923((class_3218) entity.method_37908(), damageSource.method_5529());

            if (xp > 0) {
                class_1657 targetPlayer = damageSource.method_5529() instanceof class_1657 ? (class_1657) damageSource.method_5529() : null;
                // For field_42345 damage the choice above is overwritten even if the source entity
                // was a player.
                if (damageSource.method_49708(class_8111.field_42345)) {
                    targetPlayer = entity.method_49107() instanceof class_1657 ? (class_1657) entity.method_49107() : null;
                }
                if (targetPlayer != null) {
                    XPData.addPlayerXP((IEntityDataSaver) targetPlayer, xp);
                    checkRankUp((IEntityDataSaver) targetPlayer);
                }
            }
        }
    }

    @Unique
    private void checkRankUp(IEntityDataSaver player) {
        int exp = XPData.getPlayerTotalXP(player);
        Rank rank = RankData.getRank(player);

        if (rank.equals(Rank.GRADE_4) && exp >= 75) RankData.rankUp((class_3222) player);
        else if (rank.equals(Rank.GRADE_3) && exp >= 250) RankData.rankUp((class_3222) player);
        else if (rank.equals(Rank.SEMI_GRADE_2) && exp >= 600) RankData.rankUp((class_3222) player);
        else if (rank.equals(Rank.GRADE_2) && exp >= 1200) RankData.rankUp((class_3222) player);
        else if (rank.equals(Rank.SEMI_GRADE_1) && exp >= 1600) RankData.rankUp((class_3222) player);
        else if (rank.equals(Rank.GRADE_1) && exp >= 2500) RankData.rankUp((class_3222) player);
    }
}
