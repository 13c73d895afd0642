package top.theillusivec4.curios.api.type.capability;

public interface ICuriosItemHandler {
    java.util.Optional<top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler> getStacksHandler(String a0);
}
