/*
 * Supplies GeckoLib with per-entity resources for NPCs and turns their head bone each frame. Model
 * and texture paths come from the NPC itself, while the animation file is chosen by type: a
 * CitizenEntity gets the citizen file and every other NPC the shared npc file. setCustomAnimations
 * then overwrites the head bone's X and Y rotation from the entity's pitch and yaw.
 */
package net.zaldadex.entity.client.npcs;

import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.npcs.citizens.CitizenEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class NPCModel extends GeoModel<NPCEntity> {

    @Override
    public class_2960 getModelResource(NPCEntity animatable) {
        return class_2960.method_60655("projectjjk", animatable.getModelPath());
    }

    @Override
    public class_2960 getTextureResource(NPCEntity animatable) {
        return class_2960.method_60655("projectjjk", animatable.getTexture());
    }

    @Override
    public class_2960 getAnimationResource(NPCEntity animatable) {
        // Subclasses of CitizenEntity also pass this instanceof test and get the citizen
        // animations.
        if(animatable instanceof CitizenEntity)
            return class_2960.method_60655("projectjjk", "animations/citizen.animation.json");
        else return class_2960.method_60655("projectjjk", "animations/npc.animation.json");
    }

    @Override
    public void setCustomAnimations(NPCEntity animatable, long instanceId, AnimationState<NPCEntity> animationState) {
        // Turn the head bone to follow the entity's head pitch and yaw
        GeoBone head = getAnimationProcessor().getBone("head");

        // A model with no bone named head is left untouched rather than failing.
        if (head != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // Degrees to radians
            head.setRotX(entityData.headPitch() * 0.017453292F);
            // Example: a netHeadYaw of 45 degrees becomes 45 × 0.017453292 ≈ 0.785 radians.
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }
    }
}
