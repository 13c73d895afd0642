package net.minecraftforge.event.entity.living;

public class MobEffectEvent {
    protected MobEffectEvent() {}
    public net.minecraft.world.effect.MobEffectInstance getEffectInstance() { return null; }
    public static class Added {
        protected Added() {}
        public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
    }
    public static class Expired {
        protected Expired() {}
        public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
    }
    public static class Remove {
        protected Remove() {}
        public net.minecraft.world.effect.MobEffect getEffect() { return null; }
        public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
    }
}
