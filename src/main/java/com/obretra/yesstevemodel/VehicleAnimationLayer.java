/*
 * Animates a vehicle entity with a model bundle looked up by a key taken from the entity's type.
 * The constructor registers a fixed track sequence, and createRequest starts a load only if a
 * bundle exists. assignKey caches the bundle in subModel, onUnload clears it, and geometry,
 * animations and controllers are served from it. isLoaded needs the superclass state, a cached
 * bundle and a pending request whose texture resolves.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VehicleAnimationLayer extends AsyncEntityModelRenderer<Entity> {

    private ModelBundle subModel;

    public VehicleAnimationLayer(Entity entity) {
        super(entity, true);
        registerTracks();
    }

    /**
     * This registers 22 tracks: eight pre-parallel tracks, pre_main, main, move, ride, post_main,
     * the controller track, then eight parallel tracks. For i = 3 the key is
     * vehicle.pre_parallel_3 and the id is pre_parallel3.
     */
    private void registerTracks() {
        for (int i = 0; i < 8; i++) {
            String key = "vehicle.pre_parallel_" + i;
            String id = String.format("pre_parallel%d", i);
            addTrack(new AnimationTrack(this, key, 0.0F, new IndexedAnimator(id), true));
        }
        addTrack(new AnimationTrack(this, "vehicle.pre_main", 0.0F, new NoopAnimator()));
        addTrack(new AnimationTrack(this, "vehicle.main", 0.1F, new MainPoseProvider()));
        addTrack(new AnimationTrack(this, "vehicle.move", 0.1F, new MovePoseProvider()));
        addTrack(new AnimationTrack(this, "vehicle.ride", 0.1F, new RidePoseProvider()));
        addTrack(new AnimationTrack(this, "vehicle.post_main", 0.0F, new NoopAnimator()));
        // The supplier reads subModel when it is called, not now, so it sees the bundle that
        // assignKey stores later.
        addTrack(new ControllerTrack<>(this, () -> subModel));
        for (int i = 0; i < 8; i++) {
            String key = "vehicle.parallel_" + i;
            String id = String.format("parallel%d", i);
            addTrack(new AnimationTrack(this, key, 0.0F, new IndexedAnimator(id), true));
        }
    }

    @Override
    @Nullable
    protected LoadRequest createRequest(AnimationContext context, boolean forceReload) {
        // If no bundle is registered for this type, this returns null and no load is requested.
        ModelBundle bundle = context.getVehicleModels().get(entity.m_6095_().m_204041_().m_205785_().m_135782_());
        if (bundle != null) {
            return new PresentCondition(context, forceReload, bundle);
        }
        return null;
    }

    @Override
    protected void assignKey(AnimationContext context) {
        super.assignKey(context);
        // Cached here so getGeometry, getAnimation and getAnimationController can read it; those
        // calls assume it is non-null.
        subModel = context.getVehicleModels().get(entity.m_6095_().m_204041_().m_205785_().m_135782_());
    }

    @Override
    protected void onUnload() {
        super.onUnload();
        subModel = null;
    }

    @Override
    protected AnimationSource getGeometry() {
        return subModel.getRenderer();
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation() {
        // This assumes the pending load came from createRequest. If the texture has not resolved
        // yet, the missing-texture location is returned.
        return ((PresentCondition) getPendingLoad()).texture.findLocation().orElseGet(MissingTextureAtlasSprite::m_118071_);
    }

    @Override
    public FunctionDefinition getAnimation(String key) {
        return subModel.getAnimationMap().get(key);
    }

    @Override
    @Nullable
    public AnimationClip getAnimationController(String key) {
        return subModel.getVariantMap().get(key);
    }

    @Override
    public boolean isLoaded() {
        // A request whose texture is still unresolved keeps the layer unloaded.
        return super.isLoaded() && subModel != null && getPendingLoad().isValid();
    }

    @Override
    public float getWidthScale() {
        // Width and height both use the factor 0.7.
        return 0.7F;
    }

    @Override
    public float getHeightScale() {
        return 0.7F;
    }

    private static class PresentCondition extends LoadRequest {

        private final OptionalLocationSupplier texture;

        protected PresentCondition(AnimationContext context, boolean forceReload, ModelBundle bundle) {
            super(context, forceReload);
            texture = ModelRenderCache.acquire(bundle.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            // The request stays invalid until the bundle's texture yields a location.
            return texture.findLocation().isPresent();
        }
    }
}
