/*
 * Where world.field_9236 is false, using this item removes one unit from the first inventory slot
 * holding the same item as ModItems.JUJUTSU_PROMOTION_LETTER and then calls RankData.rankUp for
 * the player; the superclass result is returned in both cases.
 */
package net.zaldadex.item.custom;

import net.zaldadex.data.RankData;
import net.zaldadex.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class JujutsuPromotionLetterItem extends class_1792 {
    public JujutsuPromotionLetterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {

        if (!world.field_9236) {

            class_1799 itemToRemove = ModItems.JUJUTSU_PROMOTION_LETTER.method_7854();

            // Find the item in the player's inventory and remove one instance
            for (int i = 0; i < player.method_31548().method_5439(); i++) {

                class_1799 itemStackInSlot = player.method_31548().method_5438(i);
                // Stacks are matched only by the item that method_7909 returns, and slots where
                // method_7960 is true are skipped; the break limits removal to the lowest matching
                // index.
                if (!itemStackInSlot.method_7960() && itemStackInSlot.method_7909() == itemToRemove.method_7909()) {

                    player.method_31548().method_5434(i, 1);
                    break;
                }
            }

            // rankUp runs whether or not the loop found a matching slot.
            RankData.rankUp((class_3222) player);
        }
        return super.method_7836(world, player, hand);
    }
}
