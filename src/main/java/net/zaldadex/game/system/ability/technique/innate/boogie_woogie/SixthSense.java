/*
 * Gives the caster a custom effect for a configured number of minutes and holds a percent chance
 * that getSixthSenseChance returns. cast needs no target and always succeeds. The chance fills the
 * description text and the timer fills the effect text.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class SixthSense extends Ability {

	/**
	 * Effect length in minutes.
	 */
	private final int sixthSenseTimer;
	/**
	 * A percent value that is only stored here and returned by getSixthSenseChance.
	 */
	private final int sixthSenseChance;

	public SixthSense(String id, float damage, float cooldown, float cost, int sixthSenseTimerInMinutes, int sixthSensePercentChance, AbilityType type, class_2960 imageID) {
		super(id, imageID, damage, cooldown, cost, type);
		this.sixthSenseTimer = sixthSenseTimerInMinutes;
		this.sixthSenseChance = sixthSensePercentChance;
	}

	@Override
	protected class_5250 getTranslationDescription() {
		final String mainTranslationKey = "projectjjk.ability." + this.getID();
		// The description's format argument is the chance, not the timer.
		return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", this.sixthSenseChance);
	}

	@Override
	protected class_5250 getTranslationEffect() {
		final String mainTranslationKey = "projectjjk.ability." + this.getID();
		// The effect text's format argument is the number of minutes.
		return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".effect", this.sixthSenseTimer);
	}

	@Override
	public void addHoldFunctions() {
		this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
		super.addHoldFunctions();
	}

	public class_3545<Boolean, Long> cast (class_3222 player) {
		// Minutes times 60 times 20 gives ticks, so a timer of 5 gives 6000 ticks at amplifier 0.
		player.method_6092(new class_1293(ModEffects.SIXTH_SENSE, this.sixthSenseTimer * 60 * 20, 0, false, true, true));
		// The second value is the timer in seconds, so 5 minutes returns (true, 300).
		return new class_3545<>(true, (long) this.sixthSenseTimer * 60);
	}

	private void vfx(class_3222 user, class_243 pos) {}

	@Override
	public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
		// Plays the clap at pos with volume 2 and pitch 1.
		world.method_8396(null, pos, ModSounds.CLAP, entity.method_5634(), 2, 1);
	}

	public int getSixthSenseChance() {
		return this.sixthSenseChance;
	}
}
