// Stand-in for Minecraft's net.minecraft.world.phys.HitResult (host stub, see README).
package net.minecraft.world.phys;

/** What the crosshair points at. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }
    public abstract Type m_6662_(); // getType

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
