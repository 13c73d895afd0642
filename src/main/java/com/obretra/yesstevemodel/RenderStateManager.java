package com.obretra.yesstevemodel;

/**
 * Client render state shared by the model draws: whether a model draw runs, which bone's subtree
 * it draws, and whether debug drawing is on.
 */
public final class RenderStateManager {
    private static int depth;
    /**
     * -1 means the whole model is drawn. Nothing in this class sets it back after a subtree draw.
     */
    private static int subtree = -1;

    private RenderStateManager() {
    }

    /** Called before each mesh batch; a draw in progress is counted by begin and end. */
    public static void reset() {
    }

    public static void begin() {
        // A counter rather than a flag, so a draw inside another draw keeps isBusy true until the
        // outer end.
        depth++;
    }

    public static void end() {
        // The guard stops an extra end() from taking depth below zero.
        if (depth > 0) {
            depth--;
        }
    }

    /** The bone id whose subtree alone the mesh draws (the first-person arm), or -1 for the whole model. */
    public static int getSubtree() {
        return subtree;
    }

    public static void setSubtree(int boneId) {
        subtree = boneId;
    }

    /** True while a model draw is in progress. */
    public static boolean isBusy() {
        return depth > 0;
    }

    /** Debug drawing has no switch: no setting, key or command turns it on. */
    public static boolean isDebugMode() {
        return false;
    }
}
