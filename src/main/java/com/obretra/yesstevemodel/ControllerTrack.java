package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/**
 * The track of a model's animation controllers: one {@link AnimationPlayer2} per controller the
 * model has, in the model's order, made again whenever the context gets a model. The tracks of a
 * context are fixed, the controllers come with the model, so they sit behind this one track.
 */
public class ControllerTrack<T extends ActorContext<?>> implements PoseSource<T> {
    private final T context;
    private final Supplier<ModelBundle> model;
    private final List<AnimationPlayer2<T>> players = new ArrayList<>();

    /**
     * @param model the context's current model, asked each time the context gets one
     */
    public ControllerTrack(T context, Supplier<@Nullable ModelBundle> model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void applyPose(AnimationParams<T> params, BehaviourTarget<Bone<?>> target, boolean active) {
        // Players run in the order they were added, which is the key order of the bundle's variant
        // map.
        for (AnimationPlayer2<T> player : players) {
            player.applyPose(params, target, active);
        }
    }

    @Override
    public String getAnimationName() {
        return "controllers";
    }

    /** The current state of each controller, "controller: state". */
    @Override
    public String getCurrentClipName() {
        // For example "main: idle, arms: wave"; an empty string when there are no players.
        List<String> states = new ArrayList<>();
        players.forEach(player -> states.add(player.getAnimationName() + ": " + player.getCurrentClipName()));
        return String.join(", ", states);
    }

    @Override
    public void setBones(List<AnimatableModel> bones, Int2ReferenceMap<List<Condition>> scripts) {
        reset();
        // The model is read here rather than in the constructor, so the players follow the model
        // current at each setBones.
        ModelBundle bundle = model.get();
        // Without a model the track has no players and does nothing.
        if (bundle != null) {
            for (String name : bundle.getVariantMap().keySet()) {
                // 0.1 is passed as each player's transition length.
                AnimationPlayer2<T> player = new AnimationPlayer2<>(context, name, 0.1F);
                player.setBones(bones, scripts);
                players.add(player);
            }
        }
    }

    @Override
    public void forEachActive(Consumer<ModelResolver> consumer) {
        for (AnimationPlayer2<T> player : players) {
            player.forEachActive(consumer);
        }
    }

    @Override
    public void reset() {
        // Each player is reset before the list drops it.
        players.forEach(AnimationPlayer2::reset);
        players.clear();
    }
}
