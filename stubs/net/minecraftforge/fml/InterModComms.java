package net.minecraftforge.fml;

public class InterModComms {
    protected InterModComms() {}
    public static java.util.stream.Stream<net.minecraftforge.fml.InterModComms.IMCMessage> getMessages(String a0) { return null; }
    public static <T> boolean sendTo(String a0, String a1, java.util.function.Supplier<T> a2) { return false; }
    public static class IMCMessage {
        protected IMCMessage() {}
        public <T> java.util.function.Supplier<T> messageSupplier() { return null; }
        public String method() { return null; }
    }
}
