/*
 * Read-only view of a model's version, pose, render state, metadata and source.
 */
package com.obretra.yesstevemodel;

public interface ModelAccess {
    int getVersion();

    ModelPose.Pose getPose();

    RenderState getRenderState();

    ModelMetadata getMetadata();

    ModelSource getSource();
}
