package com.obretra.yesstevemodel;

/**
 * 可完成接口
 */
public interface Finishable {

    /**
     * 完成操作
     */
    public void finish();
}
