// Stand-in for Minecraft's net.minecraft.client.OptionInstance (host stub, see README).
package net.minecraft.client;

/** One option value, held in memory. */
public class OptionInstance<T> {
    private final String caption;
    private T value;

    public OptionInstance(String caption, T initialValue) {
        this.caption = caption;
        this.value = initialValue;
    }

    /** get */
    public T m_231551_() {
        return value;
    }

    @Override
    public String toString() {
        return caption + "=" + value;
    }
}
