// Stand-in for ParCool's com.alrex.parcool.common.action.Action (host stub, see README).
package com.alrex.parcool.common.action;

/** One parkour action of a player (Dive, Dodge, ...); isDoing while the player performs it. */
public abstract class Action {
    private boolean doing;

    public boolean isDoing() {
        return doing;
    }

    public void setDoing(boolean doing) {
        this.doing = doing;
    }
}
