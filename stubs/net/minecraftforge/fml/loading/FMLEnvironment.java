// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (host stub, see README).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The physical side of this run: the stand-in start is a physical client. */
public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
