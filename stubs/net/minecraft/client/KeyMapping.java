package net.minecraft.client;

public class KeyMapping {
    protected KeyMapping() {}
    public KeyMapping(String a0, net.minecraftforge.client.settings.KeyConflictContext a1, net.minecraftforge.client.settings.KeyModifier a2, com.mojang.blaze3d.platform.InputConstants.Type a3, int a4, String a5) {}
}
