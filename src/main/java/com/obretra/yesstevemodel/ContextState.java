/*
 * Holds a state, a previous value, a count and a 256-entry short table; reset zeroes all four so
 * one instance can be reused.
 */
package com.obretra.yesstevemodel;

/**
 * 上下文状态类，用于存储上下文状态信息。
 */
class ContextState {
    /** 状态值。 */
    int state;
    /** 前一个值。 */
    int previous;
    /** 计数。 */
    int count;
    /** 包含256个元素的表。 */
    final short[] probs;

    /**
     * 重置上下文状态，将状态值、前一个值、计数都重置为0，
     * 表中的每个元素也都设置为0。
     */
    void reset() {
        this.state = 0;
        this.previous = 0;
        this.count = 0;
        ArrayHelper.fillShorts(this.probs, (short) 0);
    }
    
    {
        probs = new short[256];
    }
}
