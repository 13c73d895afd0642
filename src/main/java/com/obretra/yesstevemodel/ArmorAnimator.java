package com.obretra.yesstevemodel;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Rule of an "armor_&lt;slot&gt;" track: the pack's armor rule for the item worn in the slot.
 */
public class ArmorAnimator implements StepHandler<AsyncEntityModelRenderer<?>> {
    private final EquipmentSlot slot;

    public ArmorAnimator(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public BehaviourResult handle(AnimationParams<AsyncEntityModelRenderer<?>> params, BehaviourTarget<?> target) {
        // The player's context and its first-person arms both play these tracks.
        if (!(params.getContext().getEntity() instanceof LivingEntity entity)) {
            // An entity that is not a LivingEntity has no equipment slots to read, so the track
            // stops.
            return BehaviourResult.STOP;
        }
        String key = params.getContext().getCurrentKey().getProvider().getHandPose().getArmorRules().resolveKey(entity, slot);
        // False for a null, empty or whitespace key, so only a real key starts the looping
        // animation.
        if (StringUtils.isNoneBlank(key)) {
            return StepHandler.handle(params, key, LoopMode.LOOP);
        }
        return BehaviourResult.STOP;
    }
}
