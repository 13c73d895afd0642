// Stand-in for Minecraft's net.minecraft.client.renderer.texture.SimpleTexture (host stub, see README).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** A texture read from a PNG resource (assets/namespace/path on the classpath) and uploaded under its id. */
public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation location;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public void m_6704_(ResourceManager resourceManager) throws IOException {
        // The resource manager argument is ignored: this stub reads only the classpath, unlike
        // Minecraft, which loads the texture through the resource manager.
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        BufferedImage image;
        try (InputStream in = SimpleTexture.class.getClassLoader().getResourceAsStream(path)) {
            image = in == null ? null : ImageIO.read(in);
        }
        if (image == null) {
            throw new IOException("no image at " + path);
        }
        int w = image.getWidth(), h = image.getHeight();
        GlStateManager._bindTexture(m_117963_());
        GlStateManager._texImage2D(0x0DE1, 0, 0x1908, w, h, 0, 0x80E1, 0x8367, IntBuffer.wrap(image.getRGB(0, 0, w, h, null, 0, w)));
    }
}
