package com.obretra.yesstevemodel;

import java.util.List;

public class AnimationPlayer {
    private final List<WeightedValue<Condition[]>> timeline;
    private int cursor = 0;

    public AnimationPlayer(List<WeightedValue<Condition[]>> timeline) {
        this.timeline = timeline;
    }

    private void applyEach(BehaviourTarget<?> entity, Condition[] conditions) {
        for (Condition condition : conditions) {
            condition.evaluateSafely(entity);
        }
    }

    /**
     * Runs every entry whose time is at most the given time, in list order, stopping at the first
     * later one; the list must be sorted by time ascending for later entries to be reached.
     */
    public void advanceTo(BehaviourTarget<Bone<?>> entity, float time, boolean show) {
        entity.getEntity().setLoaded(show);
        while (!isFinished()) {
            WeightedValue<Condition[]> entry = this.timeline.get(this.cursor);
            if (entry.getTime() > time) {
                break;
            }
            applyEach(entity, entry.getValue());
            this.cursor++;
        }
        // The loaded flag is reset to false after each pass regardless of show.
        entity.getEntity().setLoaded(false);
    }

    public void applyAll(BehaviourTarget<Bone<?>> entity, boolean show) {
        entity.getEntity().setLoaded(show);
        // Runs the remaining entries from the cursor on, then marks the player finished.
        for (int i = this.cursor; i < this.timeline.size(); i++) {
            applyEach(entity, this.timeline.get(i).getValue());
        }
        entity.getEntity().setLoaded(false);
        this.cursor = this.timeline.size();
    }

    public boolean isFinished() {
        return this.cursor >= this.timeline.size();
    }

    public void reset() {
        this.cursor = 0;
    }
}
