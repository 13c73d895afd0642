// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (host stub, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

/** Makes the renderer for an entity type. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer is built from. */
    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        /**
         * The item renderer, block render dispatcher, resource manager and font are stored but
         * have no getter here, unlike Minecraft's Context, which offers one for each; only the
         * model set is reached, through bakeLayer.
         */
        private final ItemRenderer itemRenderer;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final ItemInHandRenderer itemInHandRenderer;
        private final ResourceManager resourceManager;
        private final EntityModelSet modelSet;
        private final Font font;

        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer,
                       BlockRenderDispatcher blockRenderDispatcher, ItemInHandRenderer itemInHandRenderer,
                       ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
            this.resourceManager = resourceManager;
            this.modelSet = modelSet;
            this.font = font;
        }

        /** getEntityRenderDispatcher */
        public EntityRenderDispatcher m_174022_() {
            return entityRenderDispatcher;
        }

        /** getItemInHandRenderer */
        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }
    }
}
