// Stand-in for Minecraft's net.minecraft.client.User (host stub, see README).
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/** The signed-in account: a name and a profile id. */
public class User {
    private final String name;
    private final UUID profileId;

    public User(String name, UUID profileId) {
        this.name = name;
        this.profileId = profileId;
    }

    /** getName */
    public String m_92546_() {
        return name;
    }

    /** getProfileId */
    public UUID m_240411_() {
        return profileId;
    }

    /** getGameProfile */
    public GameProfile m_92548_() {
        return new GameProfile(profileId, name);
    }
}
