package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.StringUtils;

/**
 * The name of a model as a text component, as the maid tiles send it with their model choice: the
 * descriptor's name when the model has one, else the display form of the model id.
 */
public final class TextComponents {
    private TextComponents() {
    }

    public static Component create(AnimationContext modelEntry, String modelId) {
        // A null entry or a missing descriptor falls through to the id form.
        ModelDescriptor descriptor = modelEntry == null ? null : modelEntry.getAnimationData().getSource();
        // A name that is empty or only whitespace also falls back to the id.
        if (descriptor != null && !StringUtils.isBlank(descriptor.getName())) {
            return Component.m_237113_(descriptor.getName());
        }
        return Component.m_237113_(StringHasher.hash(modelId));
    }
}
