package com.obretra.yesstevemodel;

import java.util.List;

import net.minecraft.util.StringUtil;

public class TimedMessagePlayer {
    private final List<WeightedValue<String>> entries;
    private final PlayingSoundManager sounds;
    private int cursor = 0;

    public TimedMessagePlayer(List<WeightedValue<String>> list, PlayingSoundManager sounds) {
        this.entries = list;
        this.sounds = sounds;
    }

    /**
     * Entries must be sorted by time; every entry whose time has passed is
     * consumed in one call, even when not visible, so it is never played later.
     */
    public void advance(ActorContext<?> context, float time, boolean visible) {
        this.sounds.removeStopped();
        while (!this.isFinished()) {
            WeightedValue<String> entry = this.entries.get(this.cursor);
            if (entry.getTime() > time) {
                break;
            }
            this.cursor++;
            // Null or empty sound ids move the cursor on but play nothing.
            if (visible && !StringUtil.m_14408_(entry.getValue())) {
                this.sounds.playSound(context, 0, entry.getValue(), false, null);
            }
        }
    }

    public void reset() {
        this.cursor = 0;
        this.sounds.stopAll();
    }

    /**
     * Unlike reset, keeps the cursor, so entries already passed stay consumed.
     */
    public void stop() {
        this.sounds.stopAll();
    }

    public boolean isFinished() {
        return this.cursor >= this.entries.size();
    }
}
