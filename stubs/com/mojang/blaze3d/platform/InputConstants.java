package com.mojang.blaze3d.platform;

public class InputConstants {
    protected InputConstants() {}
    public static boolean m_84830_(long a0, int a1) { return false; }
    public static class Type {
        protected Type() {}
        public static com.mojang.blaze3d.platform.InputConstants.Type KEYSYM;
    }
}
