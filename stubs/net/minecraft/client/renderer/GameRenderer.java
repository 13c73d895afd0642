package net.minecraft.client.renderer;

public class GameRenderer {
    protected GameRenderer() {}
}
