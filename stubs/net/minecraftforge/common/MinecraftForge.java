// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (host stub, see README).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the FORGE bus (game events). The MOD bus belongs to the mod's loading context. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus("FORGE");

    private MinecraftForge() {}
}
