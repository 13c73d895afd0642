/*
 * Registry of living-entity functions: constructing one registers it with EntityModelSync, and
 * each register call stores the function under its name through putLivingEntityFunction.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

public class RegisteredObject extends AnimationPropertyMap implements ConditionRegistry {

    public static final SupplierLazyInitializer<RegisteredObject> FACTORY = new SupplierLazyInitializer<>(RegisteredObject::new);

    public RegisteredObject() {
        EntityModelSync.register(this);
    }

    @Override
    public void register(String name, FilterRegistry<?, RenderContext<LivingEntity>> function) {
        putLivingEntityFunction(name, function);
    }
}
