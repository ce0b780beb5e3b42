/*
 * Runs a mob's delayed ground-slam attack. The start check and start work as in the blast moveset,
 * but the hits are applied at once instead of after a scheduled delay. Each living entity from the
 * scan, except a player with INFINITY, is damaged and driven straight down. A cylinder explosion
 * is then set off at the first solid block below it, with particle bursts, an expanding particle
 * ring and repeated impact sounds. The visuals reuse BlastAwayMoveset.vfx.
 */
package net.zaldadex.entity.movesets.cursed_techniques.cursed_speech;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.CylinderExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class CrumbleAwayMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements
			DelayedBehaviourAccessor {
	private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
		    Pair.of(class_4140.field_22355, class_4141.field_18456)
        );
    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * requireNonNull throws if "crumble_away" is not registered. The constructor replaces this
     * value with one scaled for the caster.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("crumble_away")).getDamage();
	private final double castRange = 15;
	
    public CrumbleAwayMoveset(int pDelayTicks, class_1309 entity) {
		super(pDelayTicks);
		this.damage = JJKEntity.getScaledDamage(this.damage, entity);
	}
	
	protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
         return MEMORY_REQUIREMENTS;
     }
	
	@Override
    protected boolean method_18919(class_3218 pLevel, E pOwner) {
    	// Stores the target for start. It fails with no target, or when the target is more than 15
    	// blocks away or the direction vector is not shorter than the follow range.
    	this.target = BrainUtils.getTargetOfEntity(pOwner);
    	if (this.target == null)
    		return false;
        double distance = pOwner.method_19538().method_1022(target.method_19538());
        return distance <= this.castRange && EntityUtils.getDirectionTarget(pOwner, this.target).method_1033() < EntityUtils.getEntityFollowRange(pOwner);
    }
	
	@Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, this.target);
        // The caster gets a 5-tick status effect at amplifier 20 when the move begins.
        entity.method_6092(new class_1293(class_1294.field_5909, 5, 20, false, false));
    }
	
	@Override
	protected void doDelayedAction(E entity) {
		super.doDelayedAction(entity);
		double raycastDistance = 15;
	    double radius = 5;
	   
	    // The server-only guard keeps every world change below off the client and makes the cast
	    // to the server world valid.
	    if (entity.method_5770().field_9236) return;
		class_3218 world = (class_3218) entity.method_5770();
		
	    playSound(entity, entity.method_24515(), world);
		BlastAwayMoveset.vfx(entity, raycastDistance, world);

        // The scan uses the same geometry as the blast move: it starts 4 blocks ahead of the eyes,
        // with a distance of 15 and a radius of 5.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
	            entity, 
	            world,
	            entity.method_33571().method_1019(entity.method_5720().method_1029().method_1021(4)), 
	            entity.method_5720(),
	            raycastDistance,
	            radius
	        );

        boolean init = false;
		// Each hit entity gets its own damage, downward push and explosion, so three hits set off
		// three separate explosions in this one call.
		for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getEntity() instanceof class_1309 e) {
                if (e instanceof class_3222 p && p.method_6059(ModEffects.INFINITY)) continue;
                else {
	                e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.CRUMBLE_AWAY, entity), damage);
	                // The velocity (0,-1,0) scaled by 5 replaces the entity's velocity with
	                // (0,-5,0).
	                Vector3f velocity = new Vector3f(0, -1, 0).mul(5.0f);	                
	                e.method_18800(velocity.x, velocity.y, velocity.z);
	                e.field_6037 = true;
	                
	                // Step down until a non-air block is found, at most 10 blocks
	                class_243 ground_pos = e.method_19538();
	                // The first block checked is one below the entity's position, because the step
	                // happens before the test. An entity at y=70 standing on a block at y=69 stops
	                // at once. If all 10 blocks are air, ground_pos ends 10 blocks down and the
	                // explosion still happens there.
	                for (int i = 0 ; i < 10 ; i++) {
	                	ground_pos = ground_pos.method_1031(0, -1.0, 0);
	                	if (!world.method_8320(class_2338.method_49638(ground_pos)).method_26215()) break;
	                }
	               
	                explosion_impact_vfx(entity, ground_pos, world);
	                // The explosion is built at the ground point with a float of 5 and an empty
	                // list, and then explode is called with 5, 4 and 2.
	                CylinderExplosion explosion = new CylinderExplosion(
	                        world, entity,
	                        ground_pos.method_10216(), ground_pos.method_10214(), ground_pos.method_10215(), 
	                        5f, new ArrayList<>()
	                );

	                // Affect the entities and blocks.
	                explosion.explode(5, 4, 2);
	                
                }
            }
        }
	}
	
	private void explosion_impact_vfx(class_1309 entity, class_243 pos, class_3218 world) {
		// Two immediate particle bursts at the impact point, with 20 and 10 particles, both at
		// speed 0.5.
		ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 10);
        // Every 50 ms, each run plays an impact sound at the point and draws a ring of particles
        // at height 0.35, with a point every π/10 radians. The ring radius grows by 1.5 per run:
        // 1, then 2.5, then 4, and so on. A cancel is requested once t reaches 4.
        new ScheduledTask() {
        	int t = 0;
        	double radius = 1.0;
        	@Override
        	public void run() {
        		if (t >= 4) this.cancel();
        		
        		world.method_8396(null, new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350), (class_3414) class_3417.field_15152.comp_349(), entity.method_5634(), 1.5f, 1.0f);
        		
        		for (double time = 0 ; time < Math.PI * 2 ; time += Math.PI / 10) {
        			class_243 offset = new class_243(radius * Math.cos(time), 0.35, radius * Math.sin(time));
        			class_243 spawn_pos = pos.method_1019(offset);
        			ParticleUtils.spawnParticleForAll(world, spawn_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0.0f, 1);
			        
        		}
        		radius += 1.5;
        		t++;
        	}
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * The screech plays at the caster's block position with volume 0.25 and pitch 1.
	 */
	public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
		world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, player.method_5634(), 0.25f, 1.00f);
	}

	@Override
	public int getDelayTime() {
		return this.delayTime;
	}
}
