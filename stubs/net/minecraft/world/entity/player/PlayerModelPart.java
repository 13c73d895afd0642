// Stand-in for Minecraft's net.minecraft.world.entity.player.PlayerModelPart (host stub, see README).
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
    CAPE("cape"), JACKET("jacket"), LEFT_SLEEVE("left_sleeve"), RIGHT_SLEEVE("right_sleeve"),
    LEFT_PANTS_LEG("left_pants_leg"), RIGHT_PANTS_LEG("right_pants_leg"), HAT("hat");
    /**
     * Unlike the game's enum, no getter reads this id.
     */
    private final String id;

    PlayerModelPart(String id) {
        this.id = id;
    }

    public int m_36445_() { return 1 << ordinal(); } // getMask
}
