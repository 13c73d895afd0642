// Stand-in for Minecraft's net.minecraft.client.Camera (host stub, see README).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The viewpoint: a position and a rotation (yaw and pitch in degrees, as entities have them). */
public class Camera {
    private double x, y, z;
    private float yRot, xRot;

    public Camera() {
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return new Vec3(x, y, z);
    }

    /**
     * Stand-in for setup: at the entity's eye, facing its view; mirror turns round (third person
     * front), detached then moves 4 blocks back along the view (third person).
     */
    public void setup(net.minecraft.world.entity.Entity entity, boolean detached, boolean mirror, float partialTick) {
        x = entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTick;
        // Uses the current eye height; the game's camera eases between old and new eye height, as
        // when sneaking.
        y = entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTick + entity.m_20192_();
        z = entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTick;
        yRot = entity.m_5675_(partialTick) + (mirror ? 180.0f : 0.0f);
        xRot = mirror ? -entity.m_5686_(partialTick) : entity.m_5686_(partialTick);
        // Always the full 4 blocks; the game's camera comes closer when blocks are in the way.
        if (detached) {
            Vector3f forward = rotation().transform(new Vector3f(0, 0, 1));
            x -= 4.0 * forward.x;
            y -= 4.0 * forward.y;
            z -= 4.0 * forward.z;
        }
    }

    /** The yaw in degrees (stand-in accessor). */
    public float yRot() {
        return yRot;
    }

    /** The pitch in degrees (stand-in accessor). */
    public float xRot() {
        return xRot;
    }

    /** The facing as a rotation: yaw about -Y, then pitch about X (0/0 looks along +Z). */
    private Quaternionf rotation() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0.0f);
    }

    /**
     * getNearPlane: the plane 0.05 in front of the eye, spanning the field of view of the current
     * client's options and window (70 degrees and 16:9 when there is no client).
     */
    public NearPlane m_167684_() {
        double fov = 70.0;
        double aspect = 16.0 / 9.0;
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91066_ != null) {
            fov = mc.f_91066_.m_231837_().m_231551_();
        }
        if (mc != null && mc.m_91268_() != null) {
            aspect = (double) mc.m_91268_().m_85441_() / mc.m_91268_().m_85442_();
        }
        double halfHeight = Math.tan(Math.toRadians(fov) / 2.0) * 0.05;
        Quaternionf r = rotation();
        Vector3f forward = r.transform(new Vector3f(0, 0, 1)).mul(0.05f);
        Vector3f left = r.transform(new Vector3f(1, 0, 0)).mul((float) (halfHeight * aspect));
        Vector3f up = r.transform(new Vector3f(0, 1, 0)).mul((float) halfHeight);
        return new NearPlane(forward, left, up);
    }

    public static class NearPlane {
        private final Vector3f forward, left, up;

        NearPlane(Vector3f forward, Vector3f left, Vector3f up) {
            this.forward = forward;
            this.left = left;
            this.up = up;
        }

        /** getPointOnPlane: offset from the eye to a point of the plane; x right and y up, in -1..1. */
        public Vec3 m_167695_(float x, float y) {
            return new Vec3(forward.x + up.x * y - left.x * x,
                    forward.y + up.y * y - left.y * x,
                    forward.z + up.z * y - left.z * x);
        }
    }
}
