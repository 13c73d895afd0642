package com.github.tartaricacid.touhoulittlemaid.entity.passive;

public class MaidGameRecordManager {
    protected MaidGameRecordManager() {}
    public boolean isLost() { return false; }
    public boolean isWin() { return false; }
}
