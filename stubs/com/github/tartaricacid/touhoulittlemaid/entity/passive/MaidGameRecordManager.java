// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidGameRecordManager (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

/** The result of the last board game the maid played on its seat: won, lost, or neither. */
public class MaidGameRecordManager {
    private boolean win;
    private boolean lost;

    public boolean isWin() { return win; }
    public boolean isLost() { return lost; }

    public void setResult(boolean win, boolean lost) {
        this.win = win;
        this.lost = lost;
    }
}
