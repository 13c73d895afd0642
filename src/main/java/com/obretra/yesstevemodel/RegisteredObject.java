package com.obretra.yesstevemodel;

public class RegisteredObject extends AnimationPropertyMap {

    public static final SupplierLazyInitializer<RegisteredObject> FACTORY = new SupplierLazyInitializer<>(RegisteredObject::new);

    /**
     * Every instance, including the one built through FACTORY, registers itself with
     * EntityModelSync.
     */
    public RegisteredObject() {
        EntityModelSync.register(this);
    }
}
