package net.minecraft.client;

public class User {
    protected User() {}
    public java.util.UUID m_240411_() { return null; }
    public com.mojang.authlib.GameProfile m_92548_() { return null; }
}
