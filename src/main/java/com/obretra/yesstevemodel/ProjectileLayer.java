package com.obretra.yesstevemodel;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileLayer extends AsyncEntityModelRenderer<Projectile> {
    private ModelBundle subModel;

    public ProjectileLayer(Projectile projectile) {
        super(projectile, true);
        registerTracks();
    }

    /**
     * Tracks are added in order: pre-main, main, post-main, then eight parallel tracks numbered 0
     * to 7. Only main uses a 0.1 value; the others use 0.
     */
    private void registerTracks() {
        addTrack(new AnimationTrack(this, "projectile.pre_main", 0.0f, new NoopAnimator()));
        addTrack(new AnimationTrack(this, "projectile.main", 0.1f, new ProjectileMainAnimator()));
        addTrack(new AnimationTrack(this, "projectile.post_main", 0.0f, new NoopAnimator()));
        addTrack(new ControllerTrack<>(this, () -> subModel));
        for (int i = 0; i < 8; i++) {
            String trackName = "projectile.parallel_" + i;
            // Track names read "projectile.parallel_3", while the animator looks up the clip
            // "parallel3".
            String clipName = String.format("parallel%d", i);
            addTrack(new AnimationTrack(
                    this,
                    trackName,
                    0.0f,
                    new IndexedAnimator(clipName),
                    true));
        }
    }

    @Override
    @Nullable
    protected LoadRequest createRequest(AnimationContext animationContext, boolean forceReload) {
        // A request is built only when forceReload is false and a holder is registered for this
        // projectile's entity type id; otherwise null.
        if (!forceReload) {
            ModelBundle state = animationContext.getProjectileModels().get(this.entity.m_6095_().m_204041_().m_205785_().m_135782_());
            if (state != null) {
                return new ProjectileLoadRequest(animationContext, false, state);
            }
        }
        return null;
    }

    @Override
    protected void assignKey(AnimationContext animationContext) {
        super.assignKey(animationContext);
        // Must run whenever the key is assigned, since getGeometry, getAnimation and
        // getAnimationController all read subModel and will throw while it is null.
        this.subModel = animationContext.getProjectileModels().get(this.entity.m_6095_().m_204041_().m_205785_().m_135782_());
    }

    @Override
    protected void onUnload() {
        super.onUnload();
        this.subModel = null;
    }

    @Override
    protected AnimationSource getGeometry() {
        return subModel.getRenderer();
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation() {
        // Falls back to the missing-texture location while the texture has not resolved yet.
        return ((ProjectileLoadRequest) getPendingLoad()).texture.findLocation().orElseGet(MissingTextureAtlasSprite::m_118071_);
    }

    @Override
    public FunctionDefinition getAnimation(String name) {
        return this.subModel.getAnimationMap().get(name);
    }

    @Override
    @Nullable
    public AnimationClip getAnimationController(String name) {
        return this.subModel.getVariantMap().get(name);
    }

    @Override
    public boolean isLoaded() {
        // Loaded only once the base is loaded, a holder was found, and the pending texture has
        // resolved.
        return super.isLoaded() && this.subModel != null && getPendingLoad().isValid();
    }

    @Override
    public float getWidthScale() {
        return 0.7f;
    }

    @Override
    public float getHeightScale() {
        return 0.7f;
    }

    private static class ProjectileLoadRequest extends LoadRequest {
        private final OptionalLocationSupplier texture;

        protected ProjectileLoadRequest(AnimationContext animationContext, boolean forceReload, ModelBundle subModel) {
            super(animationContext, forceReload);
            this.texture = ModelRenderCache.acquire(subModel.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            return this.texture.findLocation().isPresent();
        }
    }
}
