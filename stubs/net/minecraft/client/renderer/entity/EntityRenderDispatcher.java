// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (host stub, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Shared state of the entity renderers: the camera, the options and the entity under the crosshair. */
public class EntityRenderDispatcher {
    /** camera */
    public Camera f_114358_;
    /** crosshairPickEntity */
    public Entity f_114359_;
    /** options */
    public final Options f_114360_;
    private final ItemInHandRenderer itemInHandRenderer;

    public EntityRenderDispatcher(Options options, ItemInHandRenderer itemInHandRenderer) {
        this.f_114360_ = options;
        this.itemInHandRenderer = itemInHandRenderer;
    }

    /** distanceToSqr: squared distance from the camera to the entity. */
    public double m_114471_(Entity entity) {
        Vec3 eye = f_114358_.m_90583_();
        double dx = entity.m_20185_() - eye.f_82479_;
        double dy = entity.m_20186_() - eye.f_82480_;
        double dz = entity.m_20189_() - eye.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getItemInHandRenderer */
    public ItemInHandRenderer m_234586_() {
        return itemInHandRenderer;
    }
}
