package net.minecraftforge.fml.common;

public @interface Mod {
    public @interface EventBusSubscriber {
        net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus bus();
        String modid() default "";
        net.minecraftforge.api.distmarker.Dist[] value();
        public enum Bus {
            MOD;
        }
    }
}
