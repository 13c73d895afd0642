package com.obretra.yesstevemodel;

/**
 * Server: the model id and values a projectile took over from the player who shot it.
 */
public class ProjectileModelCapability extends PersistentModelData {
}
