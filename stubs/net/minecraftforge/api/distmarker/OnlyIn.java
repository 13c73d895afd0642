package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    net.minecraftforge.api.distmarker.Dist value();
}
