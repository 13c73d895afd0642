package net.minecraftforge.common;

public class ToolAction {
    protected ToolAction() {}
}
