/*
 * Swaps places between the caster and one looked-at entity. cast plays the clap and raycasts up to
 * maxDistance. On an entity hit, the target moves onto the caster's position at once and the
 * caster's flag is set. About 20 ms later a scheduled task moves the caster onto the target's
 * starting position and clears the flag.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class SpatialSwap extends Ability {

	/**
	 * Raycast reach in blocks.
	 */
	private final double maxDistance;

	public SpatialSwap(String id, float damage, float cooldown, float cost, double blockRange, AbilityType type, class_2960 imageID) {
		super(id, imageID, damage, cooldown, cost, type);
		this.maxDistance = blockRange;
	}

	@Override
	public void addHoldFunctions() {
		// cast is registered at threshold 0 before the superclass adds its own pairs.
		this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
		super.addHoldFunctions();
	}

	public class_3545<Boolean, Long> cast (class_3222 player) {
		PlayerManager.serverPlayFPAnimation(player, "clap");
		// The clap plays before the raycast, so it sounds even when nothing is hit.
		playSound(player, player.method_24515(), player.method_51469());

		class_3218 world = player.method_51469();
		class_243 start = player.method_33571();
		class_243 direction = player.method_5720();

		RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, this.maxDistance, 0.5);

		if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
			class_1297 entity = hitResult.getEntity();

			// An entity hit with no entity object fails.
			if (entity == null) return new class_3545(false, 0L);

			// Both positions are captured before either entity moves, so the target goes to where
			// the caster stood and the caster goes to where the target stood.
			class_243 entityPos = entity.method_19538();
			class_243 playerPos = player.method_19538();

			// The target keeps its own rotation.
			entity.method_48105(world, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, class_2709.field_40710, entity.method_36454(), entity.method_36455());

			if (entity instanceof class_1309 livingEntity) {
				// Living targets get a vanilla effect for 30 ticks at amplifier 1.
				livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
			}

			// the player floats until moved into the target's old spot
			player.method_5684(true);

			// About 20 ms later the caster takes the target's old spot with its own rotation, and
			// the flag is cleared only after that move.
			new ScheduledTask() {
				@Override
				public void run() {
					player.method_48105(world, entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215(), class_2709.field_40710, player.method_36454(), player.method_36455());
					player.method_5684(false);
				}
			}.runTaskLater(20, TimeUnit.MILLISECONDS);
		}

		// The second value of the result is 0 on every path.
		return new class_3545(true, 0L);
	}

	/**
	 * Spawns one spark entity at pos in the caster's world with fixed constructor arguments.
	 */
	private void vfx(class_3222 player, class_243 pos) {
		class_3218 world = player.method_51469();
		SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2,2,2), 2943221, 3, 1);

		sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
		world.method_8649(sparkVFX);
	}

	@Override
	public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
		// Plays the clap at pos with volume 2 and pitch 1.
		world.method_8396(null, pos, ModSounds.CLAP, entity.method_5634(), 2, 1);
	}
}
