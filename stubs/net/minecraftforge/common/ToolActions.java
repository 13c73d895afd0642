package net.minecraftforge.common;

public class ToolActions {
    protected ToolActions() {}
    public static net.minecraftforge.common.ToolAction FISHING_ROD_CAST;
}
