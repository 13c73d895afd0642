/*
 * Picks the model for an entity and can build animation frames off the render thread. On each
 * client tick, checkUpdate looks up the model by name, or falls back to the default one, and
 * stores the choice in pendingLoad. bindPending then makes that request current, creates its
 * result and initialises render data. startAsyncLoad runs the parent frame build on a worker, and
 * buildFrame on the render thread collects that result through pendingFuture.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;
import java.util.concurrent.Future;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public abstract class AsyncEntityModelRenderer<T extends Entity> extends ActorContext<T> {

    /* ---------- 状态字段 ---------- */
    private String modelName = "default";

    /**
     * The model last bound. Together with currentForceReload, it is compared with pendingLoad to
     * detect a change.
     */
    private AnimationContext currentKey;
    private LoadRequest pendingLoad;
    private boolean currentForceReload;
    /**
     * Client tick counter at the last resolve, which limits checkUpdate to one resolve per tick.
     */
    private int lastTick;

    @Nullable
    private VariableScope entityScope;
    @Nullable
    private AnimationListener listener;

    @Nullable
    private Future<AnimationParams<?>> pendingFuture;

    protected AsyncEntityModelRenderer(T target, boolean register) {
        super(target);
        if (register) {
            AnimationRegistry.register(this);
        }
    }

    /* ========================== 恢复默认 ========================== */

    @Override
    protected void reset() {
        modelName = "default";
        currentKey = null;
        pendingLoad = null;
        currentForceReload = false;
        lastTick = 0;
        // Dropping the scope makes getPoseState create a fresh, empty one.
        entityScope = null;
        super.reset();
    }

    /* ========================== 渲染状态 ========================== */

    @Override
    public VariableScope getPoseState() {
        // On a remote server or with a local model, the inherited poseState is returned and no
        // second scope is created.
        if (ClientState.isRemoteServer() || ClientState.isLocalModel()) {
            return poseState;
        }
        if (entityScope == null) {
            entityScope = new VariableScope();
        }
        return entityScope;
    }

    /* ========================== 渲染监听器 ========================== */

    public void setListener(@Nullable AnimationListener listener) {
        this.listener = listener;
    }

    /* ========================== 动画更新（hook） ========================== */

    @Override
    protected void onAnimationTick(float animTime, boolean active) {
        super.onAnimationTick(animTime, active);

        // The listener's beforeRender and afterRender are wrapped as two scripts that differ only
        // in the third argument; both return null.
        if (listener != null) {
            BoneAnimationManager<T> builder = getAnimationApplier();
            builder.scheduleScript(ctx -> {
                listener.beforeRender(ctx);
                return null;
            }, false, true, null);
            builder.scheduleScript(ctx -> {
                listener.afterRender(ctx);
                return null;
            }, false, false, null);
        }
    }

    /* ========================== 布局切换（hook） ========================== */

    @Override
    protected void onRenderDataSet(ModelLayout layout) {
        super.onRenderDataSet(layout);
        // Variables kept for the previous layout are cleared when new render data is set.
        if (entityScope != null) {
            entityScope.clear();
        }
    }

    /* ========================== 模型更新 ========================== */

    public void checkUpdate() {
        // Example: with lastTick 5 and the counter at 6, the model is resolved and lastTick
        // becomes 6; further calls in tick 6 are skipped.
        if (lastTick < ClientTickHandler.getTickCounter()) {
            resolveModel();
            lastTick = ClientTickHandler.getTickCounter();
        }
    }

    public final AnimationContext getCurrentKey() {
        return currentKey;
    }

    /**
     * 设置模型名，并立即解析。
     */
    protected final void setModelName(String name) {
        modelName = name;
        resolveModel();
    }

    private void resolveModel() {
        AnimationTicker.getModel(modelName).ifPresentOrElse(
                key -> {
                    // A named model replaces the request when there is none, when the current one
                    // is the forced default fallback, or when the key differs by identity.
                    if (pendingLoad == null || pendingLoad.forceReload || key != pendingLoad.key) {
                        pendingLoad = createRequest(key, false);
                    }
                },
                () -> {
                    AnimationContext def = AnimationTicker.getDefaultModel();
                    // Fallback to the default model with forceReload true. An existing forced
                    // request for the same default is kept, so repeated misses create no new
                    // request.
                    if (pendingLoad == null || !pendingLoad.forceReload || def != pendingLoad.key) {
                        pendingLoad = createRequest(def, true);
                    }
                }
        );
        // createRequest may return null, in which case bindPending unloads the current model.
        bindPending();
    }

    private void bindPending() {
        if (pendingLoad != null) {
            // Rebinding happens only when the key identity or the force flag changed and the
            // request reports itself valid.
            if ((pendingLoad.key != currentKey || pendingLoad.forceReload != currentForceReload)
                    && pendingLoad.isValid()) {
                currentKey = pendingLoad.key;
                currentForceReload = pendingLoad.forceReload;
                // assignKey writes into pendingLoad.result, so it must run after pendingLoad is
                // set and before initRenderData.
                assignKey(currentKey);
                initRenderData(getGeometry(), currentKey.getPayload().getScriptGroups());
            }
        } else if (currentKey != null) {
            onUnload();
            currentKey = null;
        }
    }

    /**
     * Binds an explicit model instead of the one named by the model name.
     */
    protected final void bindModel(@Nullable AnimationContext key) {
        // Always created with forceReload false, so this binding counts as loaded.
        pendingLoad = key == null ? null : createRequest(key, false);
        bindPending();
    }

    protected void onUnload() {
        clearRenderData();
    }

    @Nullable
    protected abstract LoadRequest createRequest(AnimationContext key, boolean forceReload);

    protected final LoadRequest getPendingLoad() {
        return pendingLoad;
    }

    protected void assignKey(AnimationContext key) {
        pendingLoad.result = AnimationFactory.create(key);
    }

    protected abstract AnimationSource getGeometry();

    public final String getModelName() {
        return modelName;
    }

    @Override
    public boolean isLoaded() {
        // False while the forced default fallback is in place.
        return pendingLoad != null && !pendingLoad.forceReload && pendingLoad.isValid();
    }

    @Override
    protected boolean isFrameVisible(AnimationParams<?> params) {
        return params.isVisible() || HandState.isForceVisible();
    }

    @Override
    @Nullable
    public final Condition getFunction(int index) {
        // Index into the function list of the current model's payload.
        return getCurrentKey().getPayload().getFunctions().get(index);
    }

    /* ========================== 参数查找 ========================== */

    @Override
    public Optional<AnimationOption> findOption(String name) {
        // Without a request, or until assignKey has stored a result, no parameter is exposed.
        if (pendingLoad == null || pendingLoad.result == null) {
            return Optional.empty();
        }
        // Parameters are looked up by name among the current payload's sounds; entries with an
        // UNDEFINED codec are hidden.
        EncodedAudio variable = getCurrentKey().getPayload().getSounds().get(name);
        if (variable == null || variable.getCodec() == AudioCodec.UNDEFINED) {
            return Optional.empty();
        }
        // The result is captured now, so the returned option keeps decoding with it even after
        // pendingLoad is replaced.
        LoadResult result = pendingLoad.result;
        return Optional.of(() -> result.decode(variable));
    }

    @Override
    public AnimationEffects getAnimationEffects() {
        // Null unless this entity is being recorded.
        return DebugAnimationRecorder.isRecording(getEntity()) ? DebugMessenger.INSTANCE : null;
    }

    /* ========================== 异步加载 ========================== */

    public void startAsyncLoad(float partialTick) {
        // A store fence is issued before submitting and again after the worker's build, paired
        // with the load fence in collectPendingResult.
        MemoryBarrier.instance().storeFence();
        pendingFuture = ThreadUtil.submit(() -> {
            try {
                // The parent build is called directly, so the worker never enters the override
                // below, which asserts the render thread and collects futures.
                return super.buildFrame(partialTick, true);
            } finally {
                MemoryBarrier.instance().storeFence();
            }
        });
    }

    @Override
    @Nullable
    public AnimationParams<?> buildFrame(float partialTick, boolean async) {
        RenderSystem.assertOnRenderThread();
        // An async call with work outstanding returns the worker's frame. Otherwise any
        // outstanding result is waited for and discarded, so no worker build is still running
        // during the synchronous build.
        if (async && pendingFuture != null) {
            return collectPendingResult();
        }
        collectPendingResult();
        return super.buildFrame(partialTick, async);
    }

    /**
     * 收集异步结果，内存屏障对齐。
     */
    public AnimationParams<?> collectPendingResult() {
        AnimationParams<?> result = null;
        if (pendingFuture == null) {
            return null;
        }
        try {
            // Blocks until the worker finishes.
            result = pendingFuture.get();
            MemoryBarrier.instance().loadFence();
        } catch (InterruptedException e) {
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Cleared in every case, so a failed build is not collected again.
        pendingFuture = null;
        return result;
    }

    public boolean isAnimatable() {
        return true;
    }

    /* ========== 加载请求 ========== */

    protected static class LoadRequest {
        /**
         * The key and force flag are fixed for the request's lifetime; result stays null until
         * assignKey fills it. isValid returns true in this class.
         */
        public final AnimationContext key;
        public final boolean forceReload;
        @Nullable
        public LoadResult result;

        protected LoadRequest(AnimationContext key, boolean forceReload) {
            this.key = key;
            this.forceReload = forceReload;
        }

        public boolean isValid() {
            return true;
        }
    }
}
