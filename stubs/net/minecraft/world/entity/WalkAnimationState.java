// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (host stub, see README).
package net.minecraft.world.entity;

/** Limb swing: speed eases toward the movement each tick, position accumulates it. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** update(targetSpeed, factor): called once a tick */
    public void m_267566_(float targetSpeed, float factor) {
        speedOld = speed;
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }

    public float m_267711_(float partialTick) { return speedOld + (speed - speedOld) * partialTick; } // speed(partialTick)
    public float m_267590_(float partialTick) { return position - speed * (1.0F - partialTick); } // position(partialTick)
}
