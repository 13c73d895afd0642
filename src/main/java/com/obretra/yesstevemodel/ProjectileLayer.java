package com.obretra.yesstevemodel;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileLayer extends AsyncEntityModelRenderer<Projectile> {
    private ModelBundle cachedState;

    public ProjectileLayer(Projectile projectile) {
        super(projectile, true);
        resolveModel();
    }

    /**
     * Tracks are added in order: pre-main, main, post-main, then eight parallel tracks numbered 0
     * to 7. Only main uses a 0.1 value; the others use 0.
     */
    private void resolveModel() {
        addTrack(new AnimationTrack(this, "projectile.pre_main", 0.0f, new NoopAnimator()));
        addTrack(new AnimationTrack(this, "projectile.main", 0.1f, new ProjectileMainAnimator()));
        addTrack(new AnimationTrack(this, "projectile.post_main", 0.0f, new NoopAnimator()));
        addTrack(new ControllerTrack<>(this, () -> cachedState));
        for (int i = 0; i < 8; i++) {
            String format = "projectile.parallel_" + i;
            // Track names read "projectile.parallel_3", while the animator looks up the clip
            // "parallel3".
            String format2 = String.format("parallel%d", Integer.valueOf(i));
            addTrack(new AnimationTrack(
                    this,
                    format,
                    0.0f,
                    new IndexedAnimator(format2),
                    true));
        }
    }

    @Override
    @Nullable
    protected LoadRequest createRequest(AnimationContext animationContext, boolean flag) {
        // A request is built only when the flag is false and a holder is registered for this
        // projectile's entity type id; otherwise null.
        if (!flag) {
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
        // Must run whenever the key is assigned, since createTask, findParameter and the clip
        // lookup all read cachedState and will throw while it is null.
        this.cachedState = animationContext.getProjectileModels().get(this.entity.m_6095_().m_204041_().m_205785_().m_135782_());
    }

    @Override
    protected void onUnload() {
        super.onUnload();
        this.cachedState = null;
    }

    @Override
    protected AnimationSource createTask() {
        return cachedState.getRenderer();
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation() {
        // Falls back to the missing-texture location while the pose handle has not resolved yet.
        return ((ProjectileLoadRequest) getPendingLoad()).poseHandle.findLocation().orElseGet(MissingTextureAtlasSprite::m_118071_);
    }

    @Override
    public FunctionDefinition getAnimation(String str) {
        return this.cachedState.getAnimationMap().get(str);
    }

    @Override
    @Nullable
    public AnimationClip getAnimationController(String str) {
        return this.cachedState.getVariantMap().get(str);
    }

    @Override
    public boolean isLoaded() {
        // Loaded only once the base is loaded, a holder was found, and the pending pose handle has
        // resolved.
        return super.isLoaded() && this.cachedState != null && getPendingLoad().isValid();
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
        private final OptionalLocationSupplier poseHandle;

        protected ProjectileLoadRequest(AnimationContext animationContext, boolean flag, ModelBundle modelTextureHolder) {
            super(animationContext, flag);
            this.poseHandle = ModelRenderCache.acquire(modelTextureHolder.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            return this.poseHandle.findLocation().isPresent();
        }
    }
}
