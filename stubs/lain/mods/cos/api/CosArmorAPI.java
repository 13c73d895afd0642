// Stand-in for Cosmetic Armor Reworked's lain.mods.cos.api.CosArmorAPI (host stub, see README).
package lain.mods.cos.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import lain.mods.cos.api.inventory.CAStacksBase;

/** The cosmetic armor slots of each player, by UUID (one store for client and server in the stand-in). */
public class CosArmorAPI {
    private static final Map<UUID, CAStacksBase> STACKS = new HashMap<>();

    private CosArmorAPI() {}

    public static CAStacksBase getCAStacksClient(UUID uuid) {
        return STACKS.computeIfAbsent(uuid, id -> new CAStacksBase());
    }
}
