package net.minecraftforge.event.entity.player;

public class PlayerEvent {
    protected PlayerEvent() {}
    public static class Clone {
        protected Clone() {}
        public net.minecraft.world.entity.player.Player getEntity() { return null; }
        public net.minecraft.world.entity.player.Player getOriginal() { return null; }
    }
    public static class PlayerLoggedInEvent {
        protected PlayerLoggedInEvent() {}
        public net.minecraft.world.entity.player.Player getEntity() { return null; }
    }
    public static class StartTracking {
        protected StartTracking() {}
        public net.minecraft.world.entity.player.Player getEntity() { return null; }
        public net.minecraft.world.entity.Entity getTarget() { return null; }
    }
}
