/*
 * An item built on class_1747 around a class_2248 block and animated through GeckoLib. The
 * constructor registers it as a synced singleton animatable. createGeoRenderer hands GeckoLib a
 * provider holding one RitualBlockItemRenderer. registerControllers attaches a single controller
 * whose predicate keeps a looping idle animation playing. Animation state lives in one
 * SingletonAnimatableInstanceCache bound to this item object, which GeckoLib reaches through
 * getAnimatableInstanceCache.
 */
package net.zaldadex.item.custom;

import java.util.function.Consumer;

import net.zaldadex.item.client.RitualBlockItemRenderer;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_756;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class RitualBlockItem extends class_1747 implements GeoItem {
    /**
     * Because the animatable is the item object itself, this one cache holds the state shared by
     * every stack of the item.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public RitualBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider()
        {
            // Each provider creates its renderer once and returns that same instance on every
            // getGeoItemRenderer call.
            private final RitualBlockItemRenderer renderer = new RitualBlockItemRenderer();

            @NotNull
            public class_756 getGeoItemRenderer() {
                return this.renderer;
            }
        });
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the animation without blending, and "controller" is the
        // name this controller is known by within the item's manager.
        controllers.add((new AnimationController(this, "controller", 0,
                this::predicate)));
    }


    private PlayState predicate(AnimationState<GeoAnimatable> anim) {
        // The predicate reapplies the same looping idle animation every time it runs, so nothing
        // else ever plays. Returning CONTINUE keeps the controller active.
        anim.getController()
                .setAnimation(RawAnimation.begin()
                        .then("animation.ritual_block.idle",
                                Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
