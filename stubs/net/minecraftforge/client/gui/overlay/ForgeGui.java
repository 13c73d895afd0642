// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui (host stub, see README).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

/** The HUD of one client, handed to each overlay. */
public class ForgeGui {
    private final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
