// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.network.NetworkHandler (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.network;

import com.github.tartaricacid.touhoulittlemaid.network.message.SyncMaidDataMessage;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** TLM's network channel; the stand-in carries the message this mod sends on it and the maid's data sync. */
public class NetworkHandler {
    private static final String VERSION = "1.0.0";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("touhou_little_maid", "network"), () -> VERSION, VERSION::equals, VERSION::equals);

    static {
        CHANNEL.registerMessage(0, YsmMaidModelMessage.class, YsmMaidModelMessage::encode, YsmMaidModelMessage::decode,
                YsmMaidModelMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, SyncMaidDataMessage.class, SyncMaidDataMessage::encode, SyncMaidDataMessage::decode,
                SyncMaidDataMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    private NetworkHandler() {}

    /** Makes the channel exist (both sides share the JVM, so once is enough). */
    public static void init() {}
}
