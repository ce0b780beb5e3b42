/*
 * Defines a dash technique. When its hold function fires, it moves the player through
 * PlayerManager.dashPlayer, plays two layered sounds and spawns a flash effect at the starting
 * point. After 150 ms it adds two crossed impact effects ahead of that point, and it also applies
 * a timed status effect. The constructor hides the ability from the inventory and builds its
 * display name and description. addHoldFunctions registers cast as the hold callback before
 * handing off to the parent.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class Dash extends Ability {

    /**
     * Passed as the level of the status effect in cast; by the 0-indexed note, 4 is the fifth
     * level.
     */
    public static final int speedBuff = 4; // 0-indexed
    /**
     * Effect length in ticks; at the standard 20 ticks per second, 60 is three seconds.
     */
    public static final int speedDurationTicks = 60;

    public Dash(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        // Kept out of the ability inventory, which matches the warning text in its own
        // description.
        setShowInInventory(false);

        // Display name
        setDisplayName(class_2561.method_43470("Dash")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));

        // Description Building
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1080, AbilityType.LEARNED, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Dash Ability - Should not be in Ability Inventory!!")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }
    @Override
    public void onLoad() {
    }
    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }
    /**
     * Position (raised 0.5 on y), normalized direction, yaw and pitch are read before dashPlayer
     * moves the player, so the effects are anchored at the starting point, not the landing point.
     * Always returns (true, 0L).
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        class_243 pos = player.method_19538().method_1019(new class_243(0d, 0.5d, 0d)); // For VFX
        class_243 direction = player.method_5720().method_1029(); // For VFX
        float yaw = player.method_36454();
        float pitch = player.method_36455();

        PlayerManager.dashPlayer(player, 12);
        playSound(player, player.method_24515(), player.method_51469());
        vfx(player, pos, direction, yaw, pitch);
        player.method_6092(new class_1293(class_1294.field_5904, speedDurationTicks, speedBuff));

        return new class_3545<>(true, 0L);
    }
    private void vfx(class_3222 player, class_243 pos, class_243 direction, float yaw, float pitch) {
        // The flash is turned 180 on yaw and tipped -90 on pitch, scaled 3 on every axis, and
        // added to the player's world at once.
        Flash32VFX flash64VFX = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469());
        flash64VFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        flash64VFX.setRot(yaw + 180f, pitch - 90f);
        flash64VFX.setVFXScale(new class_243(3, 3, 3));
        player.method_51469().method_8649(flash64VFX);

        // Because direction is normalized, this places the impact exactly 1.5 units along it; for
        // example, a start of (0, 64.5, 0) with direction (1, 0, 0) gives (1.5, 64.5, 0).
        pos = pos.method_1019(direction.method_1021(1.5));

        // The anonymous task can only capture effectively final locals, and pos was reassigned
        // above, so the task gets this copy.
        class_243 finalPos = pos;
        new ScheduledTask() {
            @Override
            public void run() {
                Impact64VFX impact64VFX = new Impact64VFX(ModEntities.IMPACT64_VFX, player.method_51469());
                impact64VFX.method_23327(finalPos.method_10216(), finalPos.method_10214(), finalPos.method_10215());
                impact64VFX.setRot(yaw + 180, pitch);
                impact64VFX.setVFXScale(new class_243(4, 4, 4));
                player.method_51469().method_8649(impact64VFX);

                // The second impact is identical to the first except for a 90 spin on z, so the
                // two form a cross.
                Impact64VFX impact64VFX2 = new Impact64VFX(ModEntities.IMPACT64_VFX, player.method_51469());
                impact64VFX2.method_23327(finalPos.method_10216(), finalPos.method_10214(), finalPos.method_10215());
                impact64VFX2.setRot(yaw + 180, pitch);
                impact64VFX2.setSpinZ(90f);
                impact64VFX2.setVFXScale(new class_243(4, 4, 4));
                player.method_51469().method_8649(impact64VFX2);
            }
        }.runTaskLater(150, TimeUnit.MILLISECONDS);
    }
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Null as the first argument excludes no listener; the two sounds differ in volume (1 vs
        // 0.5) and pitch (2 vs 1).
        world.method_8396(null, pos, class_3417.field_14970, entity.method_5634(),1 , 2);
        world.method_8396(null, pos, class_3417.field_14610, entity.method_5634(),0.5F , 1);

    }

}
