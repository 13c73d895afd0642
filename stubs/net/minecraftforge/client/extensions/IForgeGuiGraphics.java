// Stand-in for Forge's net.minecraftforge.client.extensions.IForgeGuiGraphics (host stub, see README).
package net.minecraftforge.client.extensions;

public interface IForgeGuiGraphics {
    /**
     * Abstract in this stub; Forge gives it a default body.
     */
    void blitWithBorder(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12);
}
