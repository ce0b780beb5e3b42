/*
 * Lifts a looked-at living target into the air, sends the caster above it, and slams it back down
 * with a follow-up ability that damages whatever stands around the landing point. cast first
 * checks that the column above the target is air, then raises the target by teleportHeight - 2
 * blocks and marks both spots with sparks. Three timed steps follow: at 50 ms the caster moves 2
 * blocks above the target, at 250 ms the heavy_blow ability is cast for the caster, and from then
 * a poll every 20 ms waits for the target to touch ground before the impact is applied. A
 * non-entity hit, a non-living entity or a blocked column fails with an error sound and an
 * action-bar message.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2709;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class Showmaker extends Ability {

	/**
	 * Raycast reach in blocks.
	 */
	private final int showmakerRange;
	/**
	 * The target rises teleportHeight - 2 blocks, and teleportHeight blocks from that landing
	 * point upward must be air.
	 */
	private final int teleportHeight;

	public Showmaker(String id, float damage, float cooldown, float cost, int showmakerBlockRange, int teleportBlockHeight, AbilityType type, class_2960 imageID) {
		super(id, imageID, damage, cooldown, cost, type);
		this.showmakerRange = showmakerBlockRange;
		this.teleportHeight = teleportBlockHeight;
	}

	@Override
	public void addHoldFunctions() {
		// cast is registered at threshold 0 before the superclass adds its own pairs.
		this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
		super.addHoldFunctions();
	}

	public class_3545<Boolean, Long> cast (class_3222 player) {
		PlayerManager.serverPlayFPAnimation(player, "clap");

		class_3218 world = player.method_51469();
		class_243 start = player.method_33571();
		class_243 direction = player.method_5720();

		RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, this.showmakerRange, 0.5);

		if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
			class_1297 entity = hitResult.getEntity();
			// An entity hit without an entity object fails with no message.
			if (entity == null) return new class_3545(false, 0L);
			if (entity instanceof class_1309 livingEntity) {
				// Checks teleportHeight blocks starting teleportHeight - 2 above the target's feet,
				// where it lands. With a height of 6 and the target at y=64, blocks at y 68 through
				// 73 must be air.
				if (!isAreaClear(player.method_51469(), livingEntity.method_19538().method_1031(0,this.teleportHeight - 2,0), this.teleportHeight)) {
					SoundUtils.error(player, 0.15F, false);
					player.method_7353(class_2561.method_43471("projectjjk.ability.showmaker.error.invalid_area")
							.method_27692(class_124.field_1061),true);
					return new class_3545(false, 0L);
				}

				class_238 unusedBox = null;
				// The first spark marks the target's starting position before it moves.
				SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2,2,2), 2943221, 3, 1);
				playSound(player, livingEntity.method_24515(), player.method_51469());

				sparkVFX.method_23327(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
				world.method_8649(sparkVFX);

				// Raises the target in place and keeps its rotation. With a height of 6 and the
				// target at y=64, it lands at y=68.
				livingEntity.method_48105(world, livingEntity.method_23317(), livingEntity.method_23318() + this.teleportHeight - 2, livingEntity.method_23321(), class_2709.field_40710, livingEntity.method_36454(), livingEntity.method_36455());
				// A vanilla effect at amplifier 100 for 20 ticks, with all three flags false.
				livingEntity.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));

				// A new spark is built for the raised position, because the first one is already
				// spawned at the old spot.
				sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2,2,2), 2943221, 3, 1);
				sparkVFX.method_23327(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
				world.method_8649(sparkVFX);

				new ScheduledTask() {
					// The spark is built when the task is created but spawned only when the task
					// runs, at the caster's new position.
					final SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2,2,2), 2943221, 3, 1);

					@Override
					public void run() {
						playSound(player, livingEntity.method_24515(), player.method_51469());
						// After 50 ms the caster is placed 2 blocks above the target's current
						// position, with an angle read from the target and 90 as the last
						// argument.
						player.method_14251(player.method_51469(), livingEntity.method_23317(), livingEntity.method_23318() + 2, livingEntity.method_23321(), livingEntity.method_43078(), 90);

						// The caster gets the same 20-tick, amplifier-100 effect as the target.
						player.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));
						sparkVFX.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
						world.method_8649(sparkVFX);
					}
				}.runTaskLater(50, TimeUnit.MILLISECONDS);

				new ScheduledTask() {
					@Override
					public void run() {
						// At 250 ms the registered heavy_blow ability is cast for the caster;
						// requireNonNull throws if no ability has that ID.
						Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("heavy_blow")).onCast(player, 0L);

						// polls until the target lands, then slams it and damages everything nearby
						new ScheduledTask() {
							// The number of airborne polls counted before cancel() is called.
							final int maxTicks = 15;
							int t = 0;

							public void run() {
								if (t >= maxTicks) cancel();
								// While the target is off the ground, a poll only counts up and
								// waits for the next 20 ms run.
								if (!livingEntity.method_24828()) {
									t++;
									return;
								}

								SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 2);

								class_243 targetPos = livingEntity.method_19538();
								// On landing the target is stunned for 20 ticks at amplifier 1.
								livingEntity.method_6092(new class_1293(ModEffects.STUN, 20, 1));
								// entity and livingEntity are the same object, so the sound plays
								// at the target.
								livingEntity.method_37908().method_8396(null, entity.method_24515(), ModSounds.IMPLODE, entity.method_5634(), 2f, 1.2f);

								SlamAttackMoveset.spawnShockwaveVFX(targetPos, livingEntity, entity);

								class_1937 level = livingEntity.method_5770();
								Class<? extends class_1309> entityClass = class_1309.class;
								// Victims are living entities inside the target's box grown 5
								// blocks each way that are alive and are not the caster; the
								// target itself is included.
								class_238 searchBox = livingEntity.method_5829().method_1014(5);
								class_3222 caster = player;

								List<? extends class_1309> nearbyEntities = level.method_8390(
										entityClass,
										searchBox,
										e ->
												e != null &&
														e.method_5805() &&
														e != caster
								);

								for (class_1309 e : nearbyEntities) {
									// Every victim except the target gets its velocity set to
									// straight up 1.0 with field_6037 set to true, so the target
									// stays down.
									if (e != livingEntity) {
										e.method_18800(0.0, 1.0, 0.0);
										e.field_6037 = true;
									}

									// Each victim, target included, takes getHPDamage from a
									// damage source built from the caster.
									e.method_5643(player.method_48923().method_48812(player), getHPDamage(player));
								}
								// One landing resolves the poll, and the task stops afterwards.
								cancel();
							}
						}.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
					}
				}.runTaskLater(250, TimeUnit.MILLISECONDS);
			} else {
				// Reached when the hit entity is not living.
				SoundUtils.error(player, 0.15F, false);
				player.method_7353(class_2561.method_43471("projectjjk.ability.showmaker.error.no_entity").method_27692(class_124.field_1061),true);
				return new class_3545(false, 0L);
			}
		} else {
			// Reached on a miss or a block hit.
			SoundUtils.error(player, 0.15F, false);
			player.method_7353(class_2561.method_43471("projectjjk.ability.showmaker.error.no_entity").method_27692(class_124.field_1061),true);
			return new class_3545(false, 0L);
		}

		return new class_3545(true, 0L);
	}

	private void vfx(class_3222 player, class_243 pos) {
	}

	@Override
	public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
		world.method_8396(null, pos, ModSounds.CLAP, entity.method_5634(), 2, 1);
	}

	/**
	 * Checks teleportHeight points straight up from initPosition, one block apart, and stops at
	 * the first point that is not air. A height of 0 checks nothing and returns true.
	 */
	private boolean isAreaClear(class_1937 world, class_243 initPosition, int teleportHeight) {
		for (int i = 0; i < teleportHeight; i++) {
			if (!isBlockAir(world, initPosition.method_1031(0, i, 0))) {
				return false;
			}
		}
		return true;
	}

	private boolean isBlockAir(class_1937 world, class_243 position) {
		// Converts the vector into the block position containing it before reading the block
		// state.
		class_2338 blockPos = class_2338.method_49638(position);
		return world.method_8320(blockPos).method_26215();
	}
}
