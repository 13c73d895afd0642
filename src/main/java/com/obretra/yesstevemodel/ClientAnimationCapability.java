/*
 * Client-only projectile layer that holds an optional table of int-keyed float samples and hands
 * it to the animation applier on every tick, after the superclass tick has run. setModel changes
 * the model name and then rebuilds render data.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class ClientAnimationCapability extends ProjectileLayer {
  @Nullable
  private FloatMapAnimation samples;

  public ClientAnimationCapability(final Projectile projectile) {
    super(projectile);
  }

  /**
   * The model name is set before refreshRenderData so that the rebuilt model uses it.
   */
  public void setModel(final String model) {
    setModelName(model);
    refreshRenderData();
  }

  public void setSamples(final Int2FloatOpenHashMap samples) {
    // A null map clears the samples, so the next tick passes null to setSyncedValues.
    if (samples != null) {
      this.samples = new FloatMapAnimation(samples);
    } else {
      this.samples = null;
    }
  }

  @Override
  protected void onAnimationTick(final float animTime, final boolean active) {
    super.onAnimationTick(animTime, active);
    getAnimationApplier().setSyncedValues(this.samples);
  }
}
