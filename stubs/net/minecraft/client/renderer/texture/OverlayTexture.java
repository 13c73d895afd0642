// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (host stub, see README).
package net.minecraft.client.renderer.texture;

/**
 * Overlay coordinates packed as u | v << 16: u (0..15) grows with the white flash, v is 3 for the
 * red hurt tint and 10 for none.
 */
public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = m_118093_(0, 10);

    private OverlayTexture() {}

    /** u: 0..1 scaled to 0..15. */
    public static int m_118088_(float whiteOverlay) {
        return (int) (whiteOverlay * 15.0f);
    }

    /** v */
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** pack */
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
