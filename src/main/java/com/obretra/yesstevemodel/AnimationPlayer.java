package com.obretra.yesstevemodel;

import java.util.List;

public class AnimationPlayer {
    private final List<WeightedValue<Condition[]>> tracks;
    private int cursor = 0;

    public AnimationPlayer(List<WeightedValue<Condition[]>> list) {
        this.tracks = list;
    }

    private void applyEach(BehaviourTarget<?> entity, Condition[] conditions) {
        for (Condition condition : conditions) {
            condition.evaluateSafely(entity);
        }
    }

    /**
     * Applies every track whose weight is at most f, in list order, stopping at the first larger
     * one; the list must be sorted by weight ascending for later tracks to be reached.
     */
    public void advanceTo(BehaviourTarget<Bone<?>> entity, float f, boolean z) {
        entity.getEntity().setLoaded(z);
        while (!isFinished()) {
            WeightedValue<Condition[]> track = this.tracks.get(this.cursor);
            if (track.getTime() > f) {
                break;
            }
            applyEach(entity, track.getValue());
            this.cursor++;
        }
        // The loaded flag is reset to false after each pass regardless of z.
        entity.getEntity().setLoaded(false);
    }

    public void applyAll(BehaviourTarget<Bone<?>> entity, boolean z) {
        entity.getEntity().setLoaded(z);
        // Applies the remaining tracks from the cursor on, then marks the player finished.
        for (int i = this.cursor; i < this.tracks.size(); i++) {
            applyEach(entity, this.tracks.get(i).getValue());
        }
        entity.getEntity().setLoaded(false);
        this.cursor = this.tracks.size();
    }

    public boolean isFinished() {
        return this.cursor >= this.tracks.size();
    }

    public void reset() {
        this.cursor = 0;
    }
}
