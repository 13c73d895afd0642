// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource (host stub, see README).
package net.minecraft.server.packs.resources;

/** One resource that exists (the mod only asks whether it does). */
public class Resource {
}
