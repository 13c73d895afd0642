// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (host stub, see README).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString(); // The plain text.
}
