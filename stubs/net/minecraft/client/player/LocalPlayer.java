// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (host stub, see README).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;

/** This client's own player: it moves itself (movement input, see LivingEntity.aiStep) and tells the server. */
public class LocalPlayer extends AbstractClientPlayer {
    /** minecraft */
    public final Minecraft f_108619_;
    /** connection */
    public final ClientPacketListener f_108617_;
    private ServerboundMovePlayerPacket lastSent;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
    }

    /** tick, then sendPosition: the place and rotation go to the server when they changed */
    @Override
    public void m_8119_() {
        super.m_8119_();
        ServerboundMovePlayerPacket now = new ServerboundMovePlayerPacket(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_(), m_20096_());
        // Sent only on change here; Minecraft also resends the position every 20 ticks.
        if (!now.equals(lastSent)) {
            lastSent = now;
            f_108617_.m_104910_().m_129512_(now);
        }
    }

    /** sendSystemMessage: shown in this client's chat. */
    @Override
    public void m_213846_(Component message) {
        f_108619_.showChat(message);
    }
}
