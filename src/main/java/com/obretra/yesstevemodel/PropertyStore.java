package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntLinkedOpenHashSet;

/**
 * The variable names a model declares, as interned ids in declaration order; a
 * {@link VariableStore} keeps exactly these.
 */
public class PropertyStore implements IntegerIterable {
    private final IntLinkedOpenHashSet ids = new IntLinkedOpenHashSet();

    public void register(String name) {
        // The set is linked, so a repeated name is not added twice and keeps its first position in
        // declaration order.
        this.ids.add(NameIdRegistry.intern(name));
    }

    @Override
    public IntIterator iterator() {
        return this.ids.iterator();
    }
}
