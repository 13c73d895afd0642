package net.minecraft.commands;

public class CommandSourceStack {
    protected CommandSourceStack() {}
    public boolean m_230897_() { return false; }
    public void m_243053_(net.minecraft.network.chat.Component a0) {}
    public void m_288197_(java.util.function.Supplier<net.minecraft.network.chat.Component> a0, boolean a1) {}
    public boolean m_6761_(int a0) { return false; }
    public net.minecraft.world.entity.Entity m_81373_() { return null; }
}
