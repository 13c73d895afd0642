// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource (host stub, see README).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** One resource: a way to open its contents. */
public class Resource {
    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }

    private final Opener opener;

    public Resource(Opener opener) {
        this.opener = opener;
    }

    /** open */
    public InputStream m_215507_() throws IOException {
        return opener.open();
    }
}
