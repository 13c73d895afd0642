package com.obretra.yesstevemodel;

import java.util.List;

import net.minecraft.util.StringUtil;

public class TimedMessagePlayer {
    private final List<WeightedValue<String>> entries;
    private final PlayingSoundManager display;
    private int cursor = 0;

    public TimedMessagePlayer(List<WeightedValue<String>> list, PlayingSoundManager display) {
        this.entries = list;
        this.display = display;
    }

    /**
     * Entries must be sorted by time; every entry whose time has passed is
     * consumed in one call, even when not visible, so it is never shown later.
     */
    public void advance(ActorContext<?> context, float time, boolean visible) {
        this.display.removeStopped();
        while (!this.isFinished()) {
            WeightedValue<String> entry = this.entries.get(this.cursor);
            if (entry.getTime() > time) {
                break;
            }
            this.cursor++;
            // Null or empty texts move the cursor on but show nothing.
            if (visible && !StringUtil.m_14408_(entry.getValue())) {
                this.display.playSound(context, 0, entry.getValue(), false, null);
            }
        }
    }

    public void reset() {
        this.cursor = 0;
        this.display.stopAll();
    }

    /**
     * Unlike reset, keeps the cursor, so entries already passed stay consumed.
     */
    public void stop() {
        this.display.stopAll();
    }

    public boolean isFinished() {
        return this.cursor >= this.entries.size();
    }
}
