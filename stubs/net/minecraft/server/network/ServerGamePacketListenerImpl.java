// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (host stub, see README).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The server's end of one player's connection (never subclassed: the mod checks the exact class). */
public class ServerGamePacketListenerImpl implements PacketListener {
    private final MinecraftServer server;
    /** connection */
    public final Connection f_9742_;
    /** player */
    public ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.f_9742_ = connection;
        this.f_9743_ = player;
        connection.m_129505_(this);
        player.f_8906_ = this;
    }

    /** isAcceptingMessages */
    @Override
    public boolean m_6198_() {
        return f_9742_.m_129536_();
    }

    @Override
    public void onDisconnect(String reason) {
        server.execute(() -> server.m_6846_().m_11286_(f_9743_));
    }

    /** A mod channel's message: the channel decodes and handles it, with the player as sender. */
    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        SimpleChannel channel = NetworkRegistry.findChannel(packet.getIdentifier());
        if (channel != null) {
            channel.receive(packet.getData(), f_9742_, NetworkDirection.PLAY_TO_SERVER, f_9743_, server);
        }
    }

    /** The player moved or turned on its client: the server takes its place (counting the distance walked). */
    public void handleMovePlayer(ServerboundMovePlayerPacket p) {
        // The client's place is taken as given; Minecraft's handler first checks for moving too
        // fast or wrongly and can set the player back.
        server.execute(() -> {
            f_9743_.moveBy(p.x() - f_9743_.m_20185_(), p.y() - f_9743_.m_20186_(), p.z() - f_9743_.m_20189_());
            f_9743_.m_146922_(p.yRot());
            f_9743_.m_146926_(p.xRot());
            f_9743_.m_6853_(p.onGround());
        });
    }

    /**
     * A typed command, run with the player's command source. As if it came from the network thread,
     * it is queued for the server, so it runs outside the sending client's turn: Minecraft.m_91087_()
     * is then the host's client, as on a real integrated server.
     */
    public void handleChatCommand(ServerboundChatCommandPacket packet) {
        server.execute(() -> server.m_129892_().performCommand(f_9743_.m_20203_(), packet.command()));
    }
}
