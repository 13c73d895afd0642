package net.minecraftforge.client.settings;

public enum KeyModifier {
    ALT;
}
