package com.obretra.yesstevemodel;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Rule of an "armor_&lt;slot&gt;" track: the pack's armor rule for the item worn in the slot.
 */
public class ArmorAnimator implements StepHandler<LivingTextureLayer<?>> {
    private final EquipmentSlot slot;

    public ArmorAnimator(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public BehaviourResult handle(AnimationParams<LivingTextureLayer<?>> params, BehaviourTarget<?> target) {
        LivingEntity entity = params.getEntity().getEntity();
        if (entity == null) {
            return BehaviourResult.STOP;
        }
        String key = params.getEntity().getModelData().getIdleState().resolveKey(entity, slot);
        if (StringUtils.isNoneBlank(key)) {
            return StepHandler.handle(params, key, LoopMode.LOOP);
        }
        return BehaviourResult.STOP;
    }
}
