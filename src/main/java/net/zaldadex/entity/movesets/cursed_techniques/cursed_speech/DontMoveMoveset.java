/*
 * Runs a mob's delayed stun attack. The start check and start match the other cursed speech
 * movesets. After the delay, the server plays a screech, reuses BlastAwayMoveset.vfx and runs the
 * same hit scan. A tenth of a second later, each living entity from the scan, except a player with
 * INFINITY, is damaged, stunned and hit with a sound. No knockback is applied.
 */
package net.zaldadex.entity.movesets.cursed_techniques.cursed_speech;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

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
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class DontMoveMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements
			DelayedBehaviourAccessor {
	private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
		    Pair.of(class_4140.field_22355, class_4141.field_18456)
        );
    private class_1309 target = null;
    private class_243 direction = null;

    /**
     * requireNonNull throws during construction if "dont_move" is not registered. The constructor
     * then scales the value for the caster.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("dont_move")).getDamage();
	private final double castRange = 15;
	
    public DontMoveMoveset(int pDelayTicks, class_1309 entity) {
		super(pDelayTicks);
		this.damage = JJKEntity.getScaledDamage(this.damage, entity);
	}
	
	protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
         return MEMORY_REQUIREMENTS;
     }
	
	@Override
    protected boolean method_18919(class_3218 pLevel, E pOwner) {
    	// The target stored here is read by start, so this check must run before start. Without a
    	// target, or when the target is beyond 15 blocks or not closer than the follow range, the
    	// behaviour does not start.
    	this.target = BrainUtils.getTargetOfEntity(pOwner);
    	if (this.target == null)
    		return false;
        double distance = pOwner.method_19538().method_1022(target.method_19538());
        return distance <= this.castRange && EntityUtils.getDirectionTarget(pOwner, this.target).method_1033() < EntityUtils.getEntityFollowRange(pOwner);
    }
	
	@Override
    protected void start(E entity) {
        this.direction = EntityUtils.getDirectionTarget(entity, this.target);
        // The caster gets a 5-tick status effect at amplifier 20, with both flags off.
        entity.method_6092(new class_1293(class_1294.field_5909, 5, 20, false, false));
    }
	
	@Override
	protected void doDelayedAction(E entity) {
		super.doDelayedAction(entity);
		// Only the server continues, so the cast and all effects below run there.
		if (entity.method_37908().field_9236) return;
		class_3218 world = (class_3218) entity.method_37908();
		double raycastDistance = 15;
	    double radius = 5;
	   

	    playSound(entity, entity.method_24515(), world);
		BlastAwayMoveset.vfx(entity, raycastDistance, world);

        // The scan starts 4 blocks ahead of the eyes along the look vector, with a distance of 15
        // and a radius of 5, the same as the blast move.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
	            entity, 
	            world,
	            entity.method_33571().method_1019(entity.method_5720().method_1029().method_1021(4)), 
	            entity.method_5720(),
	            raycastDistance,
	            radius
	        );
        
        // The hits found now are applied 100 ms later, even if the entities have moved by then.
        new ScheduledTask() {
        	@Override
        	public void run() {
    			for (RaycastUtils.HitResult hitResult : hitResults) {
    	            if (hitResult.getEntity() instanceof class_1309 e) {
    	            	if (e instanceof class_3222 p && p.method_6059(ModEffects.INFINITY)) continue;
	                	else {
		                	e.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.DONT_MOVE, entity), damage);
			                // STUN lasts 60 ticks, which is 3 seconds at 20 ticks per second, at
			                // amplifier 1, with all three boolean flags set.
			                e.method_6092(new class_1293(ModEffects.STUN, 60, 1, true, true, true));
			                // The sound plays at the hit entity's block position with volume 2, in
			                // the caster's sound category.
			                world.method_8396(null, e.method_24515(), class_3417.field_38371, entity.method_5634(), 2.0f, 1.0f);
    	            	}
    	            }
    	        }
        	}
        	
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
	}
	
	public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
		// The screech plays at the caster's block position with volume 0.25 and pitch 1.
		world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, player.method_5634(), 0.25f, 1.00f);
	}

	@Override
	public int getDelayTime() {
		return this.delayTime;
	}
}
