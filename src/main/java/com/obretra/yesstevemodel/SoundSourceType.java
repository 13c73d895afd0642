package com.obretra.yesstevemodel;

/**
 * Where a model was loaded from.
 */
public enum SoundSourceType {
    /** The default model shipped in the mod. */
    BUILTIN,
    /** A pack folder in the packs folder. */
    FOLDER,
    /** A zip pack in the packs folder. */
    ZIP,
    /** A model the server sent (on the client). */
    REMOTE
}
