/*
 * Bundles one model's animation rule sets and sends each configuration name to all of them.
 * dispatchEvent passes the same string to all eleven rule objects, one per field, each through its
 * own method. The getters return those same instances, so anything a rule object keeps from
 * dispatched names can be read through them.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;

/**
 * The pack's animation-name rules of one model: the hold, use and swing rules of each hand and the
 * armor, gun, vehicle, passenger and effect rules; every field is final and set once in the
 * constructor.
 */
public class HandPoseHolder {
    private final HeldItemCondition mainHandHoldRules;
    private final HeldItemCondition offHandHoldRules;
    private final HandAnimation mainHandUseRules;
    private final HandAnimation offHandUseRules;
    private final HandController mainHandSwingRules;
    private final HandController offHandSwingRules;
    private final EquipmentSlotRules armorRules;
    private final ModelIdFilter gunRules;
    private final VehicleEntityMatcher vehicleRules;
    private final RenderStateTracker passengerRules;
    private final EffectStateTracker effectRules;

    /**
     * Each hand gets its own hold, use and swing instance tagged with its InteractionHand, while
     * the armor, gun, vehicle, passenger and effect rules have one instance each.
     */
    public HandPoseHolder() {
        this.mainHandHoldRules = new HeldItemCondition(InteractionHand.MAIN_HAND);
        this.offHandHoldRules = new HeldItemCondition(InteractionHand.OFF_HAND);
        this.mainHandUseRules = new HandAnimation(InteractionHand.MAIN_HAND);
        this.offHandUseRules = new HandAnimation(InteractionHand.OFF_HAND);
        this.mainHandSwingRules = new HandController(InteractionHand.MAIN_HAND);
        this.offHandSwingRules = new HandController(InteractionHand.OFF_HAND);
        this.armorRules = new EquipmentSlotRules();
        this.gunRules = new ModelIdFilter();
        this.vehicleRules = new VehicleEntityMatcher();
        this.passengerRules = new RenderStateTracker();
        this.effectRules = new EffectStateTracker();
    }

    /**
     * No filtering happens here: every rule object sees every name in field order and decides for
     * itself whether it applies, and a repeated name is passed again each time.
     */
    public void dispatchEvent(String eventName) {
        // The hold rules take names through parseKey, and the gun and vehicle rules through
        // register and addConfigLine, rather than dispatchEvent.
        this.mainHandHoldRules.parseKey(eventName);
        this.offHandHoldRules.parseKey(eventName);
        this.mainHandUseRules.dispatchEvent(eventName);
        this.offHandUseRules.dispatchEvent(eventName);
        this.mainHandSwingRules.dispatchEvent(eventName);
        this.offHandSwingRules.dispatchEvent(eventName);
        this.armorRules.dispatchEvent(eventName);
        this.gunRules.register(eventName);
        this.vehicleRules.addConfigLine(eventName);
        this.passengerRules.dispatchEvent(eventName);
        this.effectRules.dispatchEvent(eventName);
    }

    public HeldItemCondition getMainHandHoldRules() {
        return this.mainHandHoldRules;
    }

    public HeldItemCondition getOffHandHoldRules() {
        return this.offHandHoldRules;
    }

    public HandAnimation getMainHandUseRules() {
        return this.mainHandUseRules;
    }

    public HandAnimation getOffHandUseRules() {
        return this.offHandUseRules;
    }

    public HandController getMainHandSwingRules() {
        return this.mainHandSwingRules;
    }

    public HandController getOffHandSwingRules() {
        return this.offHandSwingRules;
    }

    public EquipmentSlotRules getArmorRules() {
        return this.armorRules;
    }

    public ModelIdFilter getGunRules() {
        return this.gunRules;
    }

    public VehicleEntityMatcher getVehicleRules() {
        return this.vehicleRules;
    }

    public RenderStateTracker getPassengerRules() {
        return this.passengerRules;
    }

    public EffectStateTracker getEffectRules() {
        return this.effectRules;
    }
}
