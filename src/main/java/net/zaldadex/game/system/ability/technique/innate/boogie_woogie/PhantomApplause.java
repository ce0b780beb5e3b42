/*
 * Puts a custom effect on one looked-at living entity for a configured number of seconds. cast
 * raycasts up to the block range. When it hits a living entity, that entity gets the effect, the
 * caster gets a chat line naming it, a sound plays and the result carries the timer. A miss, a
 * block hit or a non-living entity plays an error sound and shows an action-bar message instead.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.Objects;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SoundUtils;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class PhantomApplause extends Ability {

	/**
	 * Effect length in seconds; it is multiplied by 20 to get ticks.
	 */
	private final int phantomApplauseTimer;
	/**
	 * Raycast reach in blocks.
	 */
	private final int phantomApplauseRange;

	public PhantomApplause(String id, float damage, float cooldown, float cost, int phantomApplauseTimerSeconds, int phantomApplauseBlockRange, AbilityType type, class_2960 imageID) {
		super(id, imageID, damage, cooldown, cost, type);
		this.phantomApplauseRange = phantomApplauseBlockRange;
		this.phantomApplauseTimer = phantomApplauseTimerSeconds;
	}

	@Override
	protected class_5250 getTranslationDescription() {
		final String mainTranslationKey = "projectjjk.ability." + this.getID();
		// The timer, not the range, fills the description's format argument.
		return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", this.phantomApplauseTimer);
	}

	@Override
	public void addHoldFunctions() {
		this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
		super.addHoldFunctions();
	}

	public class_3545<Boolean, Long> cast (class_3222 player) {
		class_243 start = player.method_33571();
		class_243 direction = player.method_5720();

		RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player,player.method_51469(), start, direction, this.phantomApplauseRange, 0.5);

		if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
			class_1297 entity = hitResult.getEntity();
			if (entity == null) {
				// An entity hit with no entity object fails quietly, without the error sound or
				// message.
				return new class_3545<>(false, 0L);
			}

			if (entity instanceof class_1309 livingEntity) {
				// A timer of 10 gives 200 ticks. The amplifier is 0 and the three flags are false,
				// true, true.
				livingEntity.method_6092(new class_1293(ModEffects.PHANTOM_APPLAUSE, this.phantomApplauseTimer * 20, 0, false, true, true));
				// The text goes to chat (false) and adds the target's display name in a second
				// colour; requireNonNull throws if the name is null.
				player.method_7353(class_2561.method_43471("projectjjk.ability.phantom_applause.casted").method_27692(class_124.field_1054).method_10852(class_2561.method_43470(Objects.requireNonNull(livingEntity.method_5476()).getString() + "!").method_27692(class_124.field_1060)), false);
				playSound(player, player.method_24515(), player.method_51469());
				// The second value is the timer in seconds, so a timer of 10 returns (true, 10).
				return new class_3545<>(true, (long) this.phantomApplauseTimer);
			}
		}

		// Reached on a miss, a block hit or a non-living entity.
		SoundUtils.error(player, 0.15F, false);
		player.method_7353(class_2561.method_43471("projectjjk.ability.phantom_applause.error.no_entity").method_27692(class_124.field_1061), true);
		return new class_3545<>(false, 0L);
	}

	private void vfx(class_3222 user, class_243 pos) {}

	@Override
	public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
		// Plays a vanilla sound at pos with volume 1 and pitch 1.
		world.method_8396(null, pos, class_3417.field_14627, entity.method_5634(), 1, 1);
	}
}
