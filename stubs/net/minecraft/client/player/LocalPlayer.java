// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (host stub, see README).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

/** This client's own player. */
public class LocalPlayer extends AbstractClientPlayer {
    /** minecraft */
    public final Minecraft f_108619_;
    /** connection */
    public final ClientPacketListener f_108617_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
    }

    /** sendSystemMessage: shown in this client's chat. */
    @Override
    public void m_213846_(Component message) {
        f_108619_.showChat(message);
    }
}
