// Stand-in for Minecraft's net.minecraft.ResourceLocationException (host stub, see README).
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}
