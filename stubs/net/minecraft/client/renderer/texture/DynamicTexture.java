// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture (host stub, see README).
package net.minecraft.client.renderer.texture;

import net.minecraft.server.packs.resources.ResourceManager;

/** A texture made in code rather than read from resources; known here only by its size. */
public class DynamicTexture extends AbstractTexture {
    private final int width;
    private final int height;

    /**
     * No pixels exist here, so clear is ignored.
     */
    public DynamicTexture(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void m_6704_(ResourceManager resourceManager) {
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
