// Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture (host stub, see README).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.packs.resources.ResourceManager;

/** A texture with a GL-style id, handed out on first use. */
public abstract class AbstractTexture {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int id = -1;

    public AbstractTexture() {
    }

    /** load: reads the texture's data. */
    public abstract void m_6704_(ResourceManager resourceManager) throws IOException;

    /** getId */
    public int m_117963_() {
        if (id == -1) {
            // Ids come from a counter here, while Minecraft gets them from OpenGL.
            id = NEXT_ID.getAndIncrement();
        }
        return id;
    }

    /** releaseId: the texture's uploaded pixels go with its id. */
    public void m_117964_() {
        if (id != -1) {
            com.mojang.blaze3d.platform.GlStateManager._deleteTexture(id);
        }
        id = -1;
    }
}
