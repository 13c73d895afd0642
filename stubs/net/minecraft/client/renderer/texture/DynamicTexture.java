package net.minecraft.client.renderer.texture;

public class DynamicTexture extends net.minecraft.client.renderer.texture.AbstractTexture {
    protected DynamicTexture() {}
}
