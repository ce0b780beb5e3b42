/*
 * Runs a mob's delayed blast attack. The brain's start check stores the current target if it is
 * close enough, and start then records the direction to it and puts a short status effect on the
 * caster. After the delay, the server plays a screech, spawns the visual effects and runs a hit
 * scan along the caster's look direction. A tenth of a second later, each living entity from the
 * scan is damaged and launched away from the caster with a small upward lift. The static vfx
 * method is also called by the sibling movesets in this package.
 */
package net.zaldadex.entity.movesets.cursed_techniques.cursed_speech;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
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

public class BlastAwayMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements
			DelayedBehaviourAccessor {
	/**
	 * A static list holding one memory/state pair, shared by every instance, that the brain must
	 * satisfy before this behaviour may run.
	 */
	private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
		    Pair.of(class_4140.field_22355, class_4141.field_18456)
        );
    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * The base damage is read from the ability registry while the object is built; requireNonNull
     * throws a NullPointerException if nothing is registered under this id, so construction fails.
     * The constructor then replaces it with the scaled value.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("blast_away")).getDamage();
	private final double castRange = 15;
	
    public BlastAwayMoveset(int pDelayTicks, class_1309 entity) {
		super(pDelayTicks);
		// This runs after the field initializer, so the registry damage is scaled once, by the
		// caster passed in, and that value is kept for this instance.
		this.damage = JJKEntity.getScaledDamage(this.damage, entity);
	}
	
	protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
         return MEMORY_REQUIREMENTS;
     }
	
	@Override
    protected boolean method_18919(class_3218 pLevel, E pOwner) {
    	this.target = BrainUtils.getTargetOfEntity(pOwner);
    	if (this.target == null)
    		return false;
        double distance = pOwner.method_19538().method_1022(target.method_19538());
        return distance <= this.castRange && EntityUtils.getDirectionTarget(pOwner, this.target).method_1033() < EntityUtils.getEntityFollowRange(pOwner);
    }
	
	@Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, this.target);
        // A status effect on the caster lasting 5 ticks at amplifier 20, with both boolean flags
        // off.
        entity.method_6092(new class_1293(class_1294.field_5909, 5, 20, false, false));
    }
	
	@Override
	protected void doDelayedAction(E entity) {
		super.doDelayedAction(entity);
		// Client-side worlds stop here, so damage, sounds and spawns happen only on the server,
		// and the cast to the server world below holds.
		if (entity.method_37908().field_9236) return;
		class_3218 world = (class_3218) entity.method_5770();
		double raycastDistance = 15;
	    double radius = 5;
	   

	    playSound(entity, entity.method_24515(), world);
		vfx(entity, raycastDistance, world);

        // The scan origin is 4 blocks ahead of the eyes along the normalized look vector, and the
        // scan uses a distance of 15 and a radius of 5.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
	            entity, 
	            world,
	            entity.method_33571().method_1019(entity.method_5720().method_1029().method_1021(4)), 
	            entity.method_5720(),
	            raycastDistance,
	            radius
	        );
        
        // Hits are collected now but applied 100 ms later, so an entity that leaves the scanned
        // area in that window is still hit.
        new ScheduledTask() {
        	@Override
        	public void run() {
    			for (RaycastUtils.HitResult hitResult : hitResults) {
    	            if (hitResult.getEntity() instanceof class_1309 e) {
    	                // Players that have the INFINITY effect are skipped: no damage, knockback,
    	                // sound or particles.
    	                if (e instanceof class_3222 p && p.method_6059(ModEffects.INFINITY)) continue;
    	                else {
	    	                e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.BLAST_AWAY, entity), damage);
	    	                // The normalized caster-to-target vector keeps its x and z, and y is
	    	                // replaced with 0.2 before scaling by 5. For a target due east,
	    	                // (1,0,0) becomes (1,0.2,0) and the launch velocity is (5,1,0). A
	    	                // target above the caster gets less horizontal push, because the
	    	                // normalization includes the height difference.
	    	                class_243 blastDirection = e.method_19538().method_1020(entity.method_19538()).method_1029();
	    	                // UPWARDS
	    	                blastDirection = new class_243(blastDirection.field_1352, 0.2, blastDirection.field_1350);
	    	                
	    	                e.method_18799(blastDirection.method_1021(5));
	    	                // Flags the velocity as changed so the new velocity reaches clients.
	    	                e.field_6037 = true;
	    	                
	    			        world.method_8396(null, e.method_24515(), (class_3414) class_3417.field_15152.comp_349(), entity.method_5634(), 2.0f, 1.0f);
	    	                
	    	                ParticleUtils.spawnParticleForAll(world, e.method_19538(), new Vector3f(0, 0, 0), class_2398.field_11204, 0.2f, 2);
	    		            ParticleUtils.spawnParticleForAll(world, e.method_19538(), new Vector3f(0, 0, 0), class_2398.field_11236, 1f, 1);
    	                }
    	            }
    	        }
        	}
        	
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
	}
	
	public static void vfx(class_1309 player, double distance, class_3218 world) {
		// Three points along the look vector: movePoint, at the full distance, is passed to each
		// flash; soundPos, 1 block ahead, is where each flash spawns; spark_pos, 0.8 ahead, is
		// where the spark spawns.
		class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));
		class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1));
		class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));
		float yaw = player.method_36454();
        float pitch = player.method_36455();
        
        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3.0, 3.0, 3.0), 0xFFFFFF);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        distortion_vfx.setRot(yaw + 180.0f, pitch + 90f);
        world.method_8649(distortion_vfx);
        
        // The timer starts at once and repeats every 100 ms. Runs with t at 0, 1 and 2 each spawn
        // a flash, and the fourth run cancels, giving three flashes.
        new ScheduledTask() {
        	int t = 0;
        	@Override
        	public void run() {
        		if (t > 2) {
        			this.cancel();
        			return;
        		}
    	        Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(5.0, 5.0, 5.0), 0xFFFFFF, movePoint, 2f);
    	        large_vfx.method_23327(soundPos.method_10216(), soundPos.method_10214(), soundPos.method_10215());
    	        large_vfx.setRot(yaw + 180.0f, pitch - 90);
    	        large_vfx.setScaleSpeed(new Vector3f(4f));
    	        world.method_8649(large_vfx);
    	        t++;
        	}
        }.runTaskTimer(0, 100, TimeUnit.MILLISECONDS);
        
        
	}
	
	
	/**
	 * The screech plays at the given block position with volume 0.25 and pitch 1, using the
	 * caster's sound category.
	 */
	public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
		world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, player.method_5634(), 0.25f, 1.00f);
	}

	@Override
	public int getDelayTime() {
		return this.delayTime;
	}
}
