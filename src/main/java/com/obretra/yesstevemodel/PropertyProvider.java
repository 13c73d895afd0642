package com.obretra.yesstevemodel;

/**
 * A namespace that builds its entries on first lookup and can drop them.
 */
public interface PropertyProvider extends PropertyLookup, Resettable {
}
