// Stand-in for Minecraft's net.minecraft.client.KeyMapping (host stub, see README).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

/** A named key binding with Forge's modifier and context. */
public class KeyMapping {

    private final String name;
    private final KeyConflictContext keyConflictContext;
    private final KeyModifier keyModifier;
    private final InputConstants.Key key;

    public KeyMapping(String name, KeyConflictContext keyConflictContext, KeyModifier keyModifier,
                      InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.keyModifier = keyModifier;
        this.key = type.m_84895_(keyCode);
    }

    // Forge additions

    public InputConstants.Key getKey() {
        return key;
    }

    /**
     * Whether the key is this mapping's, its modifier is held (read from InputConstants) and its
     * context is active: IN_GAME with no screen open, GUI with one open, UNIVERSAL always.
     */
    public boolean isActiveAndMatches(InputConstants.Key key) {
        return key.m_84873_() != -1 && key.equals(this.key) && modifierHeld() && contextActive();
    }

    private boolean modifierHeld() {
        return switch (keyModifier) {
            case ALT -> held(342) || held(346);
            // Ctrl keys only; Forge's CONTROL uses Screen.hasControlDown, which on macOS checks
            // the Command keys.
            case CONTROL -> held(341) || held(345);
            case SHIFT -> held(340) || held(344);
            case NONE -> true;
        };
    }

    private boolean contextActive() {
        Minecraft mc = Minecraft.m_91087_();
        boolean screenOpen = mc != null && mc.f_91080_ != null;
        return switch (keyConflictContext) {
            case IN_GAME -> !screenOpen;
            case GUI -> screenOpen;
            case UNIVERSAL -> true;
        };
    }

    private static boolean held(int key) {
        return InputConstants.m_84830_(0L, key);
    }

    @Override
    public String toString() {
        return name + "(" + key + ")";
    }
}
