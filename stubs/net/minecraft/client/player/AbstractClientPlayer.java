// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (host stub, see README).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A player as a client sees it (own or other); no skins or capes are downloaded. */
public class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108545_ = level;
    }

    /** isCapeLoaded */
    public boolean m_108555_() {
        // Always false here; Minecraft reports whether the cape texture is ready.
        return false;
    }

    /** getCloakTextureLocation */
    public ResourceLocation m_108561_() {
        return null;
    }
}
