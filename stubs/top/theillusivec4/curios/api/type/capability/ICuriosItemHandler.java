// Stand-in for Curios' top.theillusivec4.curios.api.type.capability.ICuriosItemHandler (host stub, see README).
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/** An entity's curio inventory: one stacks handler per slot type ("back", "head", ...). */
public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
