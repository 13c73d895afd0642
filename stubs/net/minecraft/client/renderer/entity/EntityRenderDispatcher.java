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
    /** options (of the client drawing now: the clients share the dispatcher) */
    public Options f_114360_;
    private final ItemInHandRenderer itemInHandRenderer;
    private EntityRenderer<?> playerRenderer;
    private EntityRenderer<?> plainRenderer;
    private EntityRendererProvider.Context context;
    private final java.util.Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> typeRenderers = new java.util.HashMap<>();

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

    /** Stand-in for prepare: the level's frame is seen from camera, with crosshair under the crosshair. */
    public void prepare(net.minecraft.world.level.Level level, Camera camera, Entity crosshair) {
        this.f_114358_ = camera;
        this.f_114359_ = crosshair;
    }

    /** getRenderer: the player renderer for players, the type's own renderer (EntityRenderers), else the plain renderer. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (playerRenderer == null) {
            context = new EntityRendererProvider.Context(this, null, null, itemInHandRenderer,
                    net.minecraft.server.packs.resources.ResourceManager.CLASSPATH, new net.minecraft.client.model.geom.EntityModelSet(),
                    new net.minecraft.client.gui.Font());
            // Every player gets this one non-slim renderer here, while Minecraft picks the slim or
            // default renderer by the player's model name.
            playerRenderer = new net.minecraft.client.renderer.entity.player.PlayerRenderer(context, false);
            plainRenderer = new PlainEntityRenderer(context);
        }
        EntityRendererProvider<?> own = EntityRenderers.provider(entity.m_6095_());
        EntityRenderer<?> byType = own == null ? plainRenderer : typeRenderers.computeIfAbsent(entity.m_6095_(), t -> own.create(context));
        return (EntityRenderer<? super T>) (entity instanceof net.minecraft.client.player.AbstractClientPlayer ? playerRenderer : byType);
    }

    /** render: the entity's renderer draws it with the pose moved to x, y, z (relative to the camera). */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                            com.mojang.blaze3d.vertex.PoseStack pose,
                                            net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        // Only the entity's renderer draws here, while Minecraft's dispatcher also adds the
        // shadow, the fire and, when enabled, hitboxes.
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        pose.m_85849_();
    }

    /** getItemInHandRenderer */
    public ItemInHandRenderer m_234586_() {
        return itemInHandRenderer;
    }
}
