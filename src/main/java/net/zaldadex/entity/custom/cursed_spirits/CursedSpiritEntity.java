/*
 * Adds a player-only bonus drop to the shared JJKEntity base: each cursed spirit passes its rank
 * upward and, after the normal method_16077 handling, may pass ModItems.CURSED_KEY to method_5706.
 */
package net.zaldadex.entity.custom.cursed_spirits;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.item.ModItems;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

public class CursedSpiritEntity extends JJKEntity {

    private final int cursedKeyDropChance = 5;

    protected CursedSpiritEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world, rank);
    }


    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);

        if(causedByPlayer) {
            // method_43048(100) yields 0 to 99, so only rolls 0 through 4 pass: 5 chances in 100.
            if (field_5974.method_43048(100) < cursedKeyDropChance) {
                method_5706(ModItems.CURSED_KEY);
            }
        }
    }
}
