// Stand-in for Forge's net.minecraftforge.common.ToolActions (host stub, see README).
package net.minecraftforge.common;

/** The tool actions the mod asks about. */
public class ToolActions {
    public static final ToolAction FISHING_ROD_CAST = ToolAction.get("fishing_rod_cast");

    private ToolActions() {}
}
