// Stand-in for Forge's net.minecraftforge.network.NetworkDirection (host stub, see README).
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/** Which way a message travels; the reception side is where its handler runs. */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.SERVER), PLAY_TO_CLIENT(LogicalSide.CLIENT),
    LOGIN_TO_SERVER(LogicalSide.SERVER), LOGIN_TO_CLIENT(LogicalSide.CLIENT);

    private final LogicalSide receptionSide;

    NetworkDirection(LogicalSide receptionSide) {
        this.receptionSide = receptionSide;
    }

    public LogicalSide getReceptionSide() {
        return receptionSide;
    }
}
