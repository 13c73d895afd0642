/*
 * Records whether the named class can be loaded.
 */
package com.obretra.yesstevemodel;

public class OptifineDetector {
    private static boolean optifinePresent;

    /**
     * This must run before isOptifinePresent is meaningful, since the flag starts false.
     */
    public static void detectOptifine() {
        try {
            Class.forName("net.optifine.Config");
            optifinePresent = true;
        } catch (ClassNotFoundException e) {
            optifinePresent = false;
        }
    }

    public static boolean isOptifinePresent() {
        return optifinePresent;
    }
}
