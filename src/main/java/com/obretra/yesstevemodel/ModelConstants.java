/*
 * Holds public integer constants only; nothing in this class runs code or keeps any changing
 * state.
 */
package com.obretra.yesstevemodel;

public class ModelConstants {

    public static final int UNKNOWN_ERROR = -1000, INVALID_ID = -1;

    public static final int PACKET_SIZE = 8;

    public static final int RETRY_LIMIT = 18, WAIT_TICKS = 21, SEND_TICKS = 9;

    public static final int MAX_TEXTURE_WIDTH = 720, MAX_MODEL_BYTES = 200, MAX_TEXTURE_HEIGHT = 480;
}
