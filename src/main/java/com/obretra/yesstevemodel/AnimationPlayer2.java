/*
 * Runs a clip-based animation state machine for one actor and blends its output per bone. setBones
 * or setAnimation loads a clip set and builds one channel per bone. Each applyPose call then
 * starts the initial clip or follows the first matching transition, and updates every animation
 * state with its condition. After a clip switch it rebuilds which state layers feed which bone
 * channel. The states list, stateCount, dirtyChannels and needsRebuild are shared between
 * applyPose, playClip and reset, and states are reused across clips. forEachActive exposes the
 * channels, whose find methods sum or blend rotation, position and scale from the matched layers.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * 动画播放器实现
 */
public class AnimationPlayer2<T extends ActorContext<?>> implements PoseSource<T> {

    /**
     * 动画剪辑
     */
    @Nullable
    private AnimationClip currentClip;

    /**
     * 当前播放的剪辑名称
     */
    @Nullable
    private String currentClipName;

    /**
     * 动画剪辑播放器
     */
    @Nullable
    private ClipPlayer clipPlayer;

    /**
     * 动画状态列表
     */
    private final ReferenceArrayList<AnimationState> states = new ReferenceArrayList<>(8);

    /**
     * 状态数量
     */
    private int stateCount = 0;

    /**
     * 通道映射表
     */
    private final Int2ReferenceOpenHashMap<BoneChannel> channelsByBone = new Int2ReferenceOpenHashMap<>(64);

    /**
     * 脏通道列表
     */
    private final ReferenceArrayList<BoneChannel> dirtyChannels = new ReferenceArrayList<>(16);

    /**
     * 是否需要重建
     */
    private boolean needsRebuild = false;

    /**
     * 过渡时长（秒）
     */
    private final float transitionLength;
    /**
     * 基础动画名称
     */
    private final String animationName;

    /**
     * 基础动画上下文
     */
    private final T context;

    /**
     * 骨骼描述列表
     */
    @Nullable
    private List<AnimatableModel> boneDescriptors;

    /**
     * 动画控制器
     */
    private final AnimationController animationController;

    /**
     * 构造函数
     */
    public AnimationPlayer2(T context, String animationName, float transitionLength) {
        // The constructor only stores settings and loads no clip, so applyPose does nothing until
        // setBones or setAnimation supplies one.
        this.context = context;
        this.animationName = animationName;
        this.transitionLength = transitionLength;

        // 初始化动画控制器
        this.animationController = new AnimationController(true);
    }

    /**
     * 应用动画姿态到实体模型
     */
    @Override
    public void applyPose(AnimationParams<T> params, BehaviourTarget<Bone<?>> target, boolean show) {
        // Before any load, after reset, or when the context had no clip set under animationName,
        // the entity is left untouched.
        if (currentClip == null) {
            return;
        }

        final AnimationController controller = animationController;
        // 重置动画状态
        target.getEntity().setAnimationState(null);
        // The entity is handed this player's controller on every frame, so the finished flags
        // written below go to the controller the entity holds.
        target.getEntity().setController(controller);

        // The end time of the params is the clock time passed to every state update below.
        float time = params.endTime;
        // 尚未播放剪辑时使用默认剪辑，否则检查是否需要切换剪辑
        if (clipPlayer == null) {
            // On the first frame after a load, the clip's initial state name picks the ClipPlayer.
            // If no state has that name, nothing plays and the pass ends, so the same lookup runs
            // again next frame.
            final String defaultClipName = currentClip.getInitialState();
            final ClipPlayer clipPlayer = currentClip.getStates().get(defaultClipName);
            if (clipPlayer == null) {
                return;
            }
            currentClipName = defaultClipName;
            // playClip clears the channels and sets needsRebuild, so contributions for the new
            // clip are filled at the end of this same call.
            playClip(clipPlayer, target);
        } else {

            // Before the loop any-finished is cleared and all-finished is set. Any matched state
            // whose animation is finished sets any-finished, and any matched state still running
            // clears all-finished.
            controller.setAnyAnimationFinished(false);
            controller.setAllAnimationsFinished(true);

            // Example: three states, two matched, one of them finished and one running, gives
            // any-finished true and all-finished false. With zero matched states, all-finished
            // stays true.
            int activeCount = 0;
            for (int i = 0; i < stateCount; i++) {
                final AnimationState state = states.get(i);
                // isMatched still holds the result of the previous frame's evaluate, because
                // conditions are evaluated again only in the update loop further down.
                if (state.getCondition().isMatched()) {
                    activeCount++;
                    final Animation2 animation = state.getSource();
                    if (animation.isFinished()) {
                        controller.setAnyAnimationFinished(true);
                    } else {
                        controller.setAllAnimationsFinished(false);
                    }
                }
            }
            // With no matched state any-finished is set regardless.
            if (activeCount == 0) {
                controller.setAnyAnimationFinished(true);
            }

            // Transitions are tried in list order, and only the first whose condition holds is
            // taken. The break ignores later ones even if they also hold.
            for (Pair<String, Condition> pair : clipPlayer.getTransitions()) {
                if (pair.getRight().evaluateBoolean(target)) {
                    String nextClipName = pair.getLeft();
                    final ClipPlayer nextPlayer = currentClip.getStates().get(nextClipName);
                    if (nextPlayer == null) {
                        // When the target name has no state in the clip, the method returns here
                        // and skips the state updates and the rebuild for this frame.
                        return;
                    }
                    currentClipName = nextClipName;
                    playClip(nextPlayer, target);
                    break;
                }
            }
        }

        // Each state evaluates its condition first, so the flag passed to update uses this frame's
        // result. Unmatched states are still updated with the time, but they get false for that
        // flag, as they do whenever show is false.
        for (int i = 0; i < stateCount; i++) {
            final AnimationState state = states.get(i);
            // 评估条件
            state.getCondition().evaluate(target);

            // 更新动画
            final Animation2 animation = state.getSource();
            animation.update(time, target, show && state.getCondition().isMatched());
        }

        // 重建通道
        if (needsRebuild) {
            // The rebuild runs once after each clip switch. Every layer of every state registers
            // itself with its bone's channel together with the state's condition, so the channels
            // check matching when they are read, not here.
            for (int i = 0; i < stateCount; i++) {
                final AnimationState state = states.get(i);
                final Animation2 animation = state.getSource();
                for (AnimationLayerState layer : animation.getLayers()) {
                    // The layer's boneId is expected to be a key that setAnimation put into
                    // channelsByBone from the same profiles.
                    final int index = layer.model.boneId;
                    final BoneChannel channel = channelsByBone.get(index);

                    // 添加贡献
                    if (!channel.isDirty()) {
                        channel.markDirty();
                        dirtyChannels.add(channel);
                    }

                    channel.addContribution(state.getCondition(), layer);
                }
            }
            needsRebuild = false;
        }
    }

    @Override
    public String getAnimationName() {
        return animationName;
    }

    @Override
    public String getCurrentClipName() {
        // Returns the literal "(null)" before any clip has started, so callers always get a
        // non-null name.
        return currentClipName == null ? "(null)" : currentClipName;
    }

    /**
     * 设置骨骼
     */
    @Override
    public void setBones(List<AnimatableModel> profiles, Int2ReferenceMap<List<Condition>> conditions) {
        // The clip set is looked up by animationName in the context. When there is none, the
        // player is reset and stays idle.
        AnimationClip clip = this.context.getAnimationController(animationName);
        if (clip != null) {
            setAnimation(profiles, clip);
        } else {
            reset();
        }
    }

    /**
     * 设置动画
     */
    public void setAnimation(List<AnimatableModel> profiles, @NotNull AnimationClip animationSet) {

        // 清理现有动画
        reset();

        // 设置新的动画引用
        this.currentClip = animationSet;

        // 初始化骨骼通道
        for (AnimatableModel profile : profiles) {
            // Each profile gets a fresh channel keyed by boneId. A later profile with the same
            // boneId replaces the earlier channel in the map.
            final BoneChannel channel = new BoneChannel(profile);
            this.channelsByBone.put(profile.boneId, channel);
        }

        // 设置骨骼
        boneDescriptors = profiles;
    }

    /**
     * 播放动画片段
     */
    private void playClip(ClipPlayer clip, BehaviourTarget<Bone<?>> target) {
        // 重置层
        final AnimationController animationController = this.animationController;
        // Sounds still playing from the previous clip are stopped before the switch.
        final PlayingSoundManager sounds = animationController.getSounds();
        sounds.stopAll();
        // The loaded flag is true while the exit conditions of the old clip, then the enter
        // conditions of the new one, are evaluated and its sounds started, and it is cleared again
        // afterwards.
        target.getEntity().setLoaded(true);

        // 在前一个片段中退出条件
        if (this.clipPlayer != null) {
            for (Condition c : this.clipPlayer.getExitConditions()) {
                c.evaluateSafely(target);
            }
        }

        // 在新片段中进入条件
        for (Condition c : clip.getEnterConditions()) {
            c.evaluateSafely(target);
        }

        // 立即播放动画效果（跳过空白名称）
        for (String effectName : clip.getSoundEffects()) {
            // With a single argument, isNoneBlank skips null, empty and whitespace-only names.
            if (StringUtils.isNoneBlank(effectName)) {
                sounds.playSound(target.getEntity().getRenderState(), 0, effectName, false, null);
            }
        }
        target.getEntity().setLoaded(false);
        // clipPlayer is replaced only after the exit conditions above were read from the old one.
        this.clipPlayer = clip;

        // 重置脏通道
        for (BoneChannel channel : dirtyChannels) {
            // Contributions of the old clip are dropped here. needsRebuild makes the next part of
            // applyPose fill the channels from the new states.
            channel.resetContributions();
        }
        dirtyChannels.clear();
        needsRebuild = true;

        // 如果需要增长数组
        final int stateCountInClip = clip.getAnimations().size();
        // The states list only grows. Example: switching from a clip with 3 animations to one with
        // 5 creates two new states and keeps the first three.
        for (int i = states.size(); i < stateCountInClip; i++) {
            states.add(new AnimationState(context, transitionLength));
        }
        // 重置未使用的状态
        for (int i = stateCountInClip; i < stateCount; i++) {
            states.get(i).getSource().reset();
        }

        // 更新状态数量
        stateCount = stateCountInClip;

        // 重用/设置状态
        for (int i = 0; i < stateCountInClip; i++) {
            final AnimationState exState = states.get(i);
            final var animation = clip.getAnimations().get(i);

            // 首次使用时设置骨骼
            if (exState.isActive()) {
                exState.getSource().setBones(boneDescriptors);
                exState.deactivate();
            }

            // 更新条件和源
            exState.getCondition().setExpression(animation.getRight());
            exState.getSource().setControllerName(clip.getAnimationClip().getName());
            exState.getSource().restart();
            exState.getSource().setClipName(animation.getLeft());
        }
    }

    @Override
    public void forEachActive(Consumer<ModelResolver> consumer) {
        // Only channels touched by the last rebuild are offered, and only if at least one
        // contributing state's condition matched at its latest evaluation.
        for (BoneChannel channel : dirtyChannels) {
            if (channel.hasActiveContribution()) {
                consumer.accept(channel);
            }
        }
    }

    /**
     * 重置动画播放器
     */
    @Override
    public void reset() {
        // 清理描述符
        boneDescriptors = ReferenceLists.emptyList();

        // 清理当前动画
        if (currentClip != null) {
            currentClip = null;
        }

        // 重置激活状态
        clipPlayer = null;
        // A null clipPlayer makes the next applyPose start again from the initial state.
        stateCount = 0;

        // 清理骨骼通道
        dirtyChannels.clear();
        channelsByBone.clear();

        // 清理状态
        for (AnimationState state : states) {
            // Every source is disposed and the list emptied, so playClip builds new states the
            // next time it runs.
            state.source.dispose();
        }
        states.clear();

        // 重置层
        animationController.getSounds().stopAll();
    }

    /**
     * 动画状态类
     */
    private static class AnimationState {
        /**
         * Pairs a state's condition with its animation. active means the animation has not yet
         * received its bones.
         */
        private final TransitionCondition condition;
        private final Animation2 source;
        private boolean active;

        private AnimationState(ActorContext<?> context, float transitionLength) {
            condition = new TransitionCondition();
            source = new Animation2(context, transitionLength);
            active = true;
        }

        public TransitionCondition getCondition() {
            return condition;
        }

        public Animation2 getSource() {
            return source;
        }

        public boolean isActive() {
            return active;
        }

        public void activate() {
            active = true;
        }

        public void deactivate() {
            active = false;
        }
    }

    /**
     * 转换条件类
     */
    private static class TransitionCondition {
        @Nullable
        private Condition expression;
        /**
         * Starts as matched, so a state without an expression counts as matched from the start.
         */
        private boolean matched = true;

        public TransitionCondition() {
        }

        public void setExpression(@Nullable Condition expression) {
            this.expression = expression;
            // Clearing the expression restores matched. A non-null expression keeps the old result
            // until evaluate runs again.
            if (expression == null) {
                matched = true;
            }
        }

        public void evaluate(BehaviourTarget<?> target) {
            // With no expression, matched keeps its last value.
            if (expression != null) {
                matched = expression.evaluateBoolean(target);
            }
        }

        public boolean isMatched() {
            return matched;
        }
    }

    /**
     * 骨骼通道类
     */
    private static class BoneChannel implements ModelResolver {
        private final AnimatableModel bone;
        /**
         * Each entry holds the state's condition, checked on every read, and the layer that drives
         * this bone.
         */
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<TransitionCondition, AnimationLayerState>> contributions;
        private boolean dirty;

        public BoneChannel(AnimatableModel bone) {
            this.bone = bone;
            this.contributions = new ReferenceArrayList<>(4);
        }

        public int getBoneIndex() {
            return bone.boneId;
        }

        public void addContribution(TransitionCondition condition, AnimationLayerState entry) {
            contributions.add(it.unimi.dsi.fastutil.Pair.of(condition, entry));
        }

        public boolean hasActiveContribution() {
            // Returns true at the first pair whose condition matched, and false for an empty list.
            if (contributions.isEmpty()) {
                return false;
            }
            for (it.unimi.dsi.fastutil.Pair<TransitionCondition, AnimationLayerState> pair : contributions) {
                if (pair.left().isMatched()) {
                    return true;
                }
            }
            return false;
        }

        public boolean isDirty() {
            return dirty;
        }

        public void markDirty() {
            dirty = true;
        }

        /**
         * Clearing dirty lets the next rebuild add this channel to dirtyChannels again.
         */
        public void resetContributions() {
            dirty = false;
            contributions.clear();
        }

        /**
         * 获取骨骼模型描述
         */
        @Override
        public AnimatableModel getBone() {
            return bone;
        }

        /**
         * 获取旋转变换
         */
        @Override
        public Optional<ScalableVector3f> findRotation(BehaviourTarget<Bone<?>> target) {
            // The result starts from a default-constructed vector, and contributions are added
            // into it.
            final ScalableVector3f result = new ScalableVector3f();
            boolean hasAnyActive = false;
            boolean isFirstActive = true;
            // 用于存储旋转数据的辅助变量
            boolean isFirstBlend = false;
            Vector3f from = null;
            Vector3f base = null;
            float blendProgress = 0.0f;

            for (var contribution : contributions) {
                if (!contribution.left().isMatched()) {
                    continue;
                }

                final AnimationLayerState animationLayerState = contribution.right();

                if (!animationLayerState.isActive()) {
                    continue;
                }

                final Effector entry = animationLayerState.rotationEffector;

                if (entry == null) {
                    continue;
                }

                // A contribution counts only if its condition matched, its layer is active and it
                // has a rotation effector.
                hasAnyActive = true;

                // The first contributing effector decides the mode for the whole bone: if it is a
                // blend, every later entry is also read as a blend.
                if (isFirstActive) {
                    isFirstActive = false;

                    if (entry instanceof RotationEffector re) {
                        isFirstBlend = true;
                        from = re.getFrom();
                        blendProgress = re.getProgress();
                        result.clampLimit(0f);
                        base = animationLayerState.model.part.getBindRotation();
                    }
                }

                // In additive mode each entry adds its value times its speed. For a keyframe, the
                // speed is scaled by one minus its progress, and the progress goes to clampLimit.
                // Example: speed 1 with progress 0.25 adds the value at weight 0.75.
                if (!isFirstBlend) {
                    Vector3f value = entry.getValue(target);
                    float speed = animationLayerState.getSpeed();
                    if (entry instanceof VectorKeyframe keyframe) {
                        float progress = keyframe.getProgress();
                        speed *= 1 - progress;
                        result.clampLimit(progress);
                    } else {
                        result.clampLimit(0f);
                    }
                    result.fma(speed, value);
                    continue;
                }

                // A blend progress within 1e-5 of zero counts as not started, and the start value
                // itself is returned at once.
                if (blendProgress <= -1e-5f || blendProgress >= 1e-5f) {
                    // In blend mode every later entry is cast to RotationEffector, so all
                    // contributing effectors on this bone must be of that type once the first one
                    // is.
                    final float speed = contribution.right().getSpeed();

                    Vector3f next = ((RotationEffector) entry).getNextValue(target);
                    result.fma(speed, next);
                } else {
                    result.set(from);
                    return Optional.of(result);
                }
            }
            if (hasAnyActive) {
                if (isFirstBlend) {
                    // With a blend first, the summed result is blended in from the start value by
                    // the progress, turning about the part's bind rotation.
                    CurveInterpolator.blendRotation(blendProgress, from, result, base, result);
                }
                return Optional.of(result);
            }
            // Empty means no contribution passed the filters for rotation.
            return Optional.empty();
        }

        /**
         * 获取位移变换
         */
        @Override
        public Optional<ScalableVector3f> findPosition(BehaviourTarget<Bone<?>> target) {
            // Uses the same filtering and modes as findRotation, but reads the position effector.
            // In blend mode the sum is lerped from the start value by the progress, without a bind
            // rotation.
            final ScalableVector3f result = new ScalableVector3f();
            boolean hasAnyActive = false;
            boolean isFirstActive = true;
            // 用于存储旋转数据的辅助变量
            boolean isFirstBlend = false;
            Vector3f from = null;
            float blendProgress = 0.0f;

            for (var contribution : contributions) {
                if (!contribution.left().isMatched()) {
                    continue;
                }

                final AnimationLayerState animationLayerState = contribution.right();

                if (!animationLayerState.isActive()) {
                    continue;
                }

                final Effector entry = animationLayerState.positionEffector;

                if (entry == null) {
                    continue;
                }

                hasAnyActive = true;

                if (isFirstActive) {
                    isFirstActive = false;

                    // The blend mode is again chosen by the first contributing effector being a
                    // RotationEffector.
                    if (entry instanceof RotationEffector re) {
                        isFirstBlend = true;
                        from = re.getFrom();
                        blendProgress = re.getProgress();
                        result.clampLimit(0f);
                    }
                }

                if (!isFirstBlend) {
                    Vector3f value = entry.getValue(target);
                    float speed = animationLayerState.getSpeed();
                    if (entry instanceof VectorKeyframe keyframe) {
                        float progress = keyframe.getProgress();
                        speed *= 1 - progress;
                        result.clampLimit(progress);
                    } else {
                        result.clampLimit(0f);
                    }
                    // Additive mode sums the position values weighted by speed, in the same way as
                    // for rotation.
                    result.fma(speed, value);
                    continue;
                }

                if (blendProgress <= -1e-5f || blendProgress >= 1e-5f) {
                    final float speed = contribution.right().getSpeed();

                    Vector3f next = ((RotationEffector) entry).getNextValue(target);
                    result.fma(speed, next);
                } else {
                    result.set(from);
                    return Optional.of(result);
                }
            }
            if (hasAnyActive) {
                if (isFirstBlend) {
                    // The blend mixes the start value and the summed result by blendProgress and
                    // writes the result back into the same vector.
                    CurveInterpolator.lerpInto(blendProgress, from, result, result);
                }
                return Optional.of(result);
            }
            return Optional.empty();
        }

        /**
         * 获取缩放变换
         */
        @Override
        public Optional<ScalableVector3f> findScale(BehaviourTarget<Bone<?>> target) {
            // Scale starts at one on each axis because contributions multiply into it rather than
            // add.
            final ScalableVector3f result = new ScalableVector3f(1f, 1f, 1f);
            boolean hasAnyActive = false;
            boolean isFirstActive = true;
            // 用于存储旋转数据的辅助变量
            boolean isFirstBlend = false;
            Vector3f from = null;
            float blendProgress = 0.0f;

            for (var contribution : contributions) {
                if (!contribution.left().isMatched()) {
                    continue;
                }

                final AnimationLayerState animationLayerState = contribution.right();

                if (!animationLayerState.isActive()) {
                    continue;
                }

                final Effector entry = animationLayerState.scaleEffector;

                if (entry == null) {
                    continue;
                }

                hasAnyActive = true;

                if (isFirstActive) {
                    isFirstActive = false;

                    if (entry instanceof RotationEffector re) {
                        isFirstBlend = true;
                        from = re.getFrom();
                        blendProgress = re.getProgress();
                        result.clampLimit(0f);
                    }
                }

                if (!isFirstBlend) {
                    Vector3f value = entry.getValue(target);
                    float speed = animationLayerState.getSpeed();
                    if (entry instanceof VectorKeyframe keyframe) {
                        float progress = keyframe.getProgress();
                        speed *= 1 - progress;
                        result.clampLimit(progress);
                    } else {
                        result.clampLimit(0f);
                    }
                    // A speed of exactly 1 multiplies the value in directly. Any other speed first
                    // passes the value through CurveInterpolator.scale. Example: a keyframe with
                    // progress 0.5 and layer speed 1 gets speed 0.5 and takes the scale path.
                    if (speed == 1.0f) {
                        result.mul(value);
                    } else {
                        result.mul(CurveInterpolator.scale(value, speed));
                    }
                    continue;
                }

                if (blendProgress <= -1e-5f || blendProgress >= 1e-5f) {
                    final float speed = contribution.right().getSpeed();

                    Vector3f next = ((RotationEffector) entry).getNextValue(target);
                    // Blend entries always go through CurveInterpolator.scale with their layer
                    // speed, even when the speed is 1.
                    result.mul(CurveInterpolator.scale(next, speed));
                } else {
                    result.set(from);
                    return Optional.of(result);
                }
            }
            if (hasAnyActive) {
                if (isFirstBlend) {
                    // As for position, the product is lerped from the start value by
                    // blendProgress.
                    CurveInterpolator.lerpInto(blendProgress, from, result, result);
                }
                return Optional.of(result);
            }
            // Empty means no matched, active layer had a scale effector, so the caller gets no
            // scale for this bone.
            return Optional.empty();
        }
    }
}
