/*
 * Swaps a looked-at entity with whichever other entity stands closest to the caster, searched
 * within a box around the caster. cast raycasts for the target up to maxDistance, gathers the
 * candidates, sorts them by distance from the caster and moves the target onto the nearest
 * eligible one at once. A scheduled task then moves that neighbour onto the target's starting spot
 * about 20 ms later, and spark entities mark both positions. If no entity is hit or no eligible
 * neighbour exists, an action-bar message is shown and the cast fails with nothing moved.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2709;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class DisplacementBurst extends Ability {

	/**
	 * Raycast reach for picking the target; it does not limit the neighbour search.
	 */
	private final double maxDistance;
	/**
	 * How far the caster's box grows each way when looking for a neighbour; it also fills the
	 * description text.
	 */
	private final double entityRadius;

	public DisplacementBurst(String id, float damage, float cooldown, float cost, double entityRadius, double maxDistanceEntity, AbilityType type, class_2960 imageID) {
		super(id, imageID, damage, cooldown, cost, type);
		this.maxDistance = maxDistanceEntity;
		this.entityRadius = entityRadius;
	}



	@Override
	protected class_5250 getTranslationDescription() {
		final String mainTranslationKey = "projectjjk.ability." + this.getID();
		// The radius fills the description's one format argument, so the key ID.description should
		// expect a single value.
		return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", this.entityRadius);
	}

	@Override
	public void addHoldFunctions() {
		// cast is registered at threshold 0 before the superclass adds its own pairs.
		this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
		super.addHoldFunctions();
	}

	/**
	 * Returns a pair whose first value tells whether the swap happened; the second value is 0 on
	 * every path here.
	 */
	public class_3545<Boolean, Long> cast (class_3222 player) {
		PlayerManager.serverPlayFPAnimation(player, "clap");

		class_3218 world = player.method_51469();
		class_243 start = player.method_33571();
		class_243 direction = player.method_5720();

		class_1297 entity = null, nearbyEntity = null;
		// Candidates come from the caster's box grown entityRadius blocks each way, whatever maxDistance is.
		// The caster is excluded.
		List<class_1297> entities = world.method_8390(class_1297.class, player.method_5829()
				.method_1014(this.entityRadius), candidate -> candidate != player);

		// A block hit or a miss leaves entity null, which later routes the cast to the error
		// message.
		RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, this.maxDistance, 0.5);

		if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
			entity = hitResult.getEntity();
			// An entity-type hit that carries no entity object fails at once, with no message.
			if (entity == null) return new class_3545(false, 0L);
		}

		// Distances are measured from the caster's feet, so the neighbour is the entity nearest
		// the caster, not the one nearest the target. With candidates at 2 and 5 blocks and the
		// target being the one at 2, the one at 5 is chosen.
		entities.sort((e1, e2) -> {
			double d1 = e1.method_19538().method_1022(player.method_19538());
			double d2 = e2.method_19538().method_1022(player.method_19538());
			return Double.compare(d1, d2);
		});


		// nearest entity other than the target, skipping creative and spectator players
		for (class_1297 e : entities) {
			if (entity != e && !(e instanceof class_1657 && (((class_1657)e).method_7337() || e.method_7325()))) {
				nearbyEntity = e;
				break;
			}
		}

		if (entity != null && nearbyEntity != null) {
			// Both positions are read before anything moves, so the delayed step still holds the
			// target's starting spot.
			class_243 entityPos = entity.method_19538();
			class_243 nearbyPos = nearbyEntity.method_19538();

			playSound(player, player.method_24515(), player.method_51469());
			// The target lands exactly on the neighbour's position and keeps its own rotation.
			entity.method_48105(world, nearbyPos.field_1352, nearbyPos.field_1351, nearbyPos.field_1350, class_2709.field_40710, entity.method_36454(), entity.method_36455());
			vfx(player, nearbyPos);

			if (entity instanceof class_1309 livingEntity) {
				// Only living targets get this vanilla status effect, lasting 30 ticks at
				// amplifier 1.
				livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
			}

			// The anonymous task needs an effectively final copy of the neighbour.
			class_1297 finalNearbyEntity = nearbyEntity;
			// For about 20 ms both entities share the same spot; then the neighbour takes the
			// target's old position, which completes the swap.
			new ScheduledTask() {
				@Override
				public void run() {
					vfx(player, entityPos);
					finalNearbyEntity.method_48105(world, entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215(), class_2709.field_40710, finalNearbyEntity.method_36454(), finalNearbyEntity.method_36455());
				}
			}.runTaskLater(20, TimeUnit.MILLISECONDS);
		} else {
			class_2561 message = class_2561.method_43471("projectjjk.ability.displacement_burst.error.nearby_players").method_27692(class_124.field_1054);
			// Passing true shows the text on the action bar instead of in chat.
			player.method_7353(message, true);
			return new class_3545(false, 0L);
		}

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
		// Plays the clap at pos with volume 4 and pitch 1.
		world.method_8396(null, pos, ModSounds.CLAP, entity.method_5634(), 4, 1);
	}
}
