package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.booleans.BooleanArrayList;
import it.unimi.dsi.fastutil.booleans.BooleanList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

public abstract class LivingTextureLayer<T extends LivingEntity> extends AsyncEntityModelRenderer<T> {
    private final Vector2f baseRotation = new Vector2f();
    private String textureName;
    private int textureIndex;
    private boolean layersDirty = false;
    private @Nullable Condition pendingLayers = null;
    private final BooleanList layerVisibility = new BooleanArrayList(1);
    private boolean hidden = false;
    private boolean ready = false;

    protected LivingTextureLayer(T entity, boolean register) {
        super(entity, register);
        layerVisibility.size(1);
    }

    @Override
    protected void reset() {
        textureName = null;
        textureIndex = 0;
        baseRotation.set(0.0F);
        layersDirty = false;
        pendingLayers = null;
        ready = false;
        hidden = false;
        super.reset();
    }

    @Override
    protected void onFrameApplied(AnimationParams<? extends ActorContext<T>> params, boolean recalcRotation) {
        ModelLayout layoutData = getRenderData();
        if (layoutData != null && !layoutData.getHeadParts().isEmpty()) {
            // The last entry of getHeadParts() is the part this layer poses; an empty list skips
            // posing entirely.
            ModelConfig2 part = layoutData.getHeadParts().get(layoutData.getHeadParts().size() - 1);
            if (recalcRotation) {
                // The base values are captured only when asked, so repeated poses add to the
                // stored base instead of stacking on the already rotated part.
                baseRotation.set(part.getRotationX(), part.getRotationY());
            }
            // Pose rotation is given in degrees and added on top of the part's base values; in the
            // model space looking down and turning right are negative turns.
            PoseFrame poseRotation = params.getFrame();
            // Example: a base of 0.5 with rotationX of 90 degrees gives 0.5 + 1.5708 = 2.0708.
            part.setRotationX(baseRotation.x + (float) Math.toRadians(poseRotation.negatedPitch));
            part.setRotationY(baseRotation.y + (float) Math.toRadians(poseRotation.headBoneYaw));
        }
    }

    @Override
    protected void onPoseChanged(boolean wasAnimating) {
        ModelLayout layoutData = getRenderData();
        if (layoutData != null && !layoutData.getHeadParts().isEmpty()) {
            ModelConfig2 part = layoutData.getHeadParts().get(layoutData.getHeadParts().size() - 1);
            // Puts the part back to the base captured in applyPose or onRenderDataSet, undoing the
            // pose offsets.
            part.setRotationX(baseRotation.x);
            part.setRotationY(baseRotation.y);
        }
    }

    @Override
    protected HandItemHolder<T> createAnimationTracker(T actor) {
        return new HandItemHolder<>(actor);
    }

    public HandItemHolder<T> getHandItemHolder() {
        return (HandItemHolder<T>) super.getAnimationTracker();
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
        resolveTexture();
    }

    public void setModelAndTexture(String modelName, String textureName) {
        // The old texture is released before the new name is set, then resolveTexture picks the
        // matching texture from the loaded provider.
        reset();
        this.textureName = textureName;
        setModelName(modelName);
        resolveTexture();
    }

    public void setHidden(boolean hide) {
        this.hidden = hide;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean canRenderTexture() {
        return isLoaded() && !hidden;
    }

    @Override
    protected void assignKey(AnimationContext key) {
        super.assignKey(key);
        // A new key brings a new provider and texture map, so the texture index must be looked up
        // again.
        resolveTexture();
    }

    @Override
    protected void onRenderDataSet(ModelLayout layoutData) {
        super.onRenderDataSet(layoutData);
        if (layoutData != null && !layoutData.getHeadParts().isEmpty()) {
            ModelConfig2 part = layoutData.getHeadParts().get(layoutData.getHeadParts().size() - 1);
            // Captures the base values of the posed part as soon as a layout arrives, before any
            // pose is applied.
            baseRotation.set(part.getRotationX(), part.getRotationY());
        }
        // Marks the one-time init condition to run on the next onAnimationTick.
        layersDirty = true;
        List layerData = getScriptGroup(KeyFrameUtil.LAYER_KEY);
        if (layerData != null) {
            // The pending condition reads layerVisibility, whose single slot onAnimationTick fills
            // with the playing flag on every tick.
            pendingLayers = KeyFrameUtil.createCondition(layerData, layerVisibility);
        } else {
            pendingLayers = null;
        }
    }


    @Override
    protected void onAnimationTick(float animTime, boolean active) {
        super.onAnimationTick(animTime, active);
        if (layersDirty) {
            // Cleared before applying, so the init condition runs once per layout.
            layersDirty = false;
            List layerData = getScriptGroup(KeyFrameUtil.INIT_KEY);
            if (layerData != null) {
                scheduleScript(KeyFrameUtil.createCondition(layerData), true, true, null);
            }
        }
        if (pendingLayers != null) {
            // Slot 0 is the only slot, sized in the constructor; set() would fail if the list were
            // empty.
            layerVisibility.set(0, active);
            scheduleScript(pendingLayers, true, true, null);
        }
    }


    private void resolveTexture() {
        // Does nothing until loaded; getTextureName and getTextureIndex then fall back to entry 0.
        if (isLoaded()) {
            ImmutableIndexedMap<String, AbstractTexture> textureMap = getCurrentKey().getProvider().getTextureMap();
            AbstractTexture texture = textureMap.get(textureName);
            if (texture != null) {
                ((LivingTextureLayer.TextureState) getPendingLoad()).setTexture(texture);
                // The index is the position of the texture among the map's values, so duplicate
                // textures resolve to their first position.
                textureIndex = textureMap.getValues().indexOf(texture);
            } else {
                // Unknown texture name: fall back to the first texture of the model
                textureName = textureMap.getKey(0);
                ((LivingTextureLayer.TextureState) getPendingLoad()).setTexture(textureMap.getValue(0));
                textureIndex = 0;
            }
        }
    }

    @Override
    public AnimationSource getGeometry() {
        return getCurrentKey().getProvider().getRenderer();
    }

    @Override
    public @Nullable FunctionDefinition getAnimation(String name) {
        return getCurrentKey().getProvider().getAnimationMap().get(name);
    }

    @Override
    public @Nullable AnimationClip getAnimationController(String name) {
        return getCurrentKey().getProvider().getVariantMap().get(name);
    }

    public String getTextureName() {
        // Before loading, the first texture name of the provider is reported instead of the stored
        // name.
        return this.isLoaded() ? textureName : getCurrentKey().getProvider().getTextureMap().getKey(0);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation() {
        // Assumes the holder is present once loaded; isValid on the pending load checks the same
        // value.
        return isLoaded() ? ((TextureState) getPendingLoad()).textureHolder.findLocation().get() : AnimationTicker.getDefaultTexture();
    }

    @Override
    public int getTextureIndex() {
        return isLoaded() ? textureIndex : 0;
    }

    @Override
    public float getWidthScale() {
        return getCurrentKey().getAnimationData().getCategory().getDuration();
    }

    @Override
    public float getHeightScale() {
        return getCurrentKey().getAnimationData().getCategory().getBlendTime();
    }

    public boolean isLooping() {
        return getCurrentKey().getAnimationData().getCategory().isLooping();
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public EntityStateBase getAnimationTracker() {
        return getHandItemHolder();
    }

    public HandPoseHolder getModelData() {
        return getCurrentKey().getProvider().getHandPose();
    }

    protected class TextureState extends AsyncEntityModelRenderer.LoadRequest {
        public OptionalLocationSupplier textureHolder;
        private final List<OptionalLocationSupplier> layerTextures;
        private final int lifetime;

        public TextureState(AnimationContext key, boolean forceReload, boolean holdAllTextures, boolean immediate, int lifetime) {
            super(key, forceReload);
            // Reads the outer layer's current textureName, so the name must be set before this
            // load request is created.
            AbstractTexture texture = key.getProvider().getTextureMap().get(LivingTextureLayer.this.textureName);
            // A missing name falls back to the provider's default texture rather than failing.
            this.textureHolder = ModelRenderCache.acquire(texture != null ? texture : key.getProvider().getTexture(), immediate, lifetime);
            this.lifetime = lifetime;
            // Order of holders matters to readers by index: the texture map values, then model
            // holders, then vehicle textures.
            if (holdAllTextures) {
                this.layerTextures = new ArrayList<>();
                for (AbstractTexture layerTexture : key.getProvider().getTextureMap().values()) {
                    this.layerTextures.add(ModelRenderCache.acquire(layerTexture, false));
                }
                for (ModelBundle projectile : key.getProjectileModels().values()) {
                    this.layerTextures.add(ModelRenderCache.acquire(projectile.getTexture(), false));
                }
                for (ModelBundle vehicle : key.getVehicleModels().values()) {
                    this.layerTextures.add(ModelRenderCache.acquire(vehicle.getTexture(), false));
                }
            } else {
                // Without holdAllTextures no per-layer holders are built and the list stays null.
                this.layerTextures = null;
            }
        }

        private void setTexture(AbstractTexture texture) {
            // Replacement holders are always created with immediate set to true, unlike the holder
            // from the constructor, which takes the caller's value.
            this.textureHolder = ModelRenderCache.acquire(texture, true, this.lifetime);
        }

        @Override
        public boolean isValid() {
            return textureHolder.findLocation().isPresent();
        }
    }


}
