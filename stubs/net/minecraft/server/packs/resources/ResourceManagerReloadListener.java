package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends net.minecraft.server.packs.resources.PreparableReloadListener {
}
