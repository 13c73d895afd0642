package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;

/**
 * The synced values of one model of the local player, under the model's curve key.
 */
public class CurveMapHolder {
    public final int key;
    /**
     * Holds the map as passed; CurveSyncState passes its own live map.
     */
    public final Int2FloatMap curves;

    public CurveMapHolder(int key, Int2FloatMap curves) {
        this.key = key;
        this.curves = curves;
    }
}
