/*
 * Mutable holder of four short values and seven short arrays, all package-private; reset returns
 * each to 0 or null so one instance can be reused.
 */
package com.obretra.yesstevemodel;

class ShortArrayState {
    short firstIndex = 0;
    short secondIndex = 0;
    short thirdIndex = 0;
    short fourthIndex = 0;
    short[] boneIndices = null;
    short[] vertexIndices = null;
    short[] normalIndices = null;
    short[] uvIndices = null;
    short[] colorIndices = null;
    short[] weightIndices = null;
    short[] faceIndices = null;

    void reset() {
        firstIndex = 0;
        secondIndex = 0;
        thirdIndex = 0;
        fourthIndex = 0;
        boneIndices = null;
        vertexIndices = null;
        normalIndices = null;
        uvIndices = null;
        colorIndices = null;
        weightIndices = null;
        faceIndices = null;
    }
}
