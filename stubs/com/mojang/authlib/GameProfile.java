package com.mojang.authlib;

public class GameProfile {
    protected GameProfile() {}
    public GameProfile(java.util.UUID a0, String a1) {}
    public java.util.UUID getId() { return null; }
    public String getName() { return null; }
}
