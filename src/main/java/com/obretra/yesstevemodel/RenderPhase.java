package com.obretra.yesstevemodel;

/**
 * Pass of a model draw, each with its {@link MeshRenderer} pass id.
 */
public enum RenderPhase implements NamedOption {
    /**
     * The order of these constants fixes ordinal() and values(), so reordering them changes both.
     */
    INITIAL(MeshRenderer.PASS_BASE),
    OVERLAY(MeshRenderer.PASS_OVERLAY),
    EMISSIVE(MeshRenderer.PASS_EMISSIVE),
    TRANSLUCENT(MeshRenderer.PASS_TRANSLUCENT);

    private final int pass;

    RenderPhase(int pass) {
        this.pass = pass;
    }

    public int getPass() {
        return pass;
    }
}
