/*
 * Holds hand-item state for a maid entity; clearItems adds nothing to the parent behavior.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidAiState extends HandItemHolder<EntityMaid> {
    public MaidAiState(EntityMaid entityMaid) {
        super(entityMaid);
    }

    @Override
    public void clearItems() {
        super.clearItems();
    }
}
