package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;

/**
 * Holds one instance of each per-hand and per-player state object so callers share them rather
 * than constructing their own; every field is final and set once in the constructor.
 */
public class HandPoseHolder {
    private final HeldItemCondition mainHandState;
    private final HeldItemCondition offHandState;
    private final HandAnimation mainHandTracker;
    private final HandAnimation offHandTracker;
    private final HandController mainHandController;
    private final HandController offHandController;
    private final EquipmentSlotRules idleState;
    private final ModelIdFilter tickState;
    private final VehicleEntityMatcher cameraState;
    private final RenderStateTracker renderState;
    private final EffectStateTracker effectState;

    public HandPoseHolder() {
        this.mainHandState = new HeldItemCondition(InteractionHand.MAIN_HAND);
        this.offHandState = new HeldItemCondition(InteractionHand.OFF_HAND);
        this.mainHandTracker = new HandAnimation(InteractionHand.MAIN_HAND);
        this.offHandTracker = new HandAnimation(InteractionHand.OFF_HAND);
        this.mainHandController = new HandController(InteractionHand.MAIN_HAND);
        this.offHandController = new HandController(InteractionHand.OFF_HAND);
        this.idleState = new EquipmentSlotRules();
        this.tickState = new ModelIdFilter();
        this.cameraState = new VehicleEntityMatcher();
        this.renderState = new RenderStateTracker();
        this.effectState = new EffectStateTracker();
    }

    /**
     * Forwards the same event name to every holder in a fixed order, main hand before off hand; a
     * new field must be added here too or it will never see events.
     */
    public void dispatchEvent(String eventName) {
        this.mainHandState.parseKey(eventName);
        this.offHandState.parseKey(eventName);
        this.mainHandTracker.dispatchEvent(eventName);
        this.offHandTracker.dispatchEvent(eventName);
        this.mainHandController.dispatchEvent(eventName);
        this.offHandController.dispatchEvent(eventName);
        this.idleState.dispatchEvent(eventName);
        this.tickState.register(eventName);
        this.cameraState.addConfigLine(eventName);
        this.renderState.dispatchEvent(eventName);
        this.effectState.dispatchEvent(eventName);
    }

    public HeldItemCondition getMainHandState() {
        return this.mainHandState;
    }

    public HeldItemCondition getOffHandState() {
        return this.offHandState;
    }

    public HandAnimation getMainHandTracker() {
        return this.mainHandTracker;
    }

    public HandAnimation getOffHandTracker() {
        return this.offHandTracker;
    }

    public HandController getMainHandController() {
        return this.mainHandController;
    }

    public HandController getOffHandController() {
        return this.offHandController;
    }

    public EquipmentSlotRules getIdleState() {
        return this.idleState;
    }

    public ModelIdFilter getTickState() {
        return this.tickState;
    }

    public VehicleEntityMatcher getCameraState() {
        return this.cameraState;
    }

    public RenderStateTracker getRenderState() {
        return this.renderState;
    }

    public EffectStateTracker getEffectState() {
        return this.effectState;
    }
}
