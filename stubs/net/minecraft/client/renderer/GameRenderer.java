// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (host stub, see README).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

/** Owns the main camera. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public GameRenderer() {
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }
}
