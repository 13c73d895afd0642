/*
 * Client-only toggle button drawn with a roulette texture and a text label beside it, which
 * reports each new on/off state to a callback. A click flips the inherited state flag and then
 * passes the new value to onToggle.
 */
package com.obretra.yesstevemodel;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RouletteButton extends StateSwitchingButton implements ModelMarker {

   private static final ResourceLocation TEXTURE = new ResourceLocation("yes_steve_model", "texture/roulette.png");

   private final Consumer<Boolean> onToggle;

   private final Component label;

   public RouletteButton(int x, int y, int width, Component label, Consumer<Boolean> onToggle) {
      // The height is fixed at 12 and the button starts in the off state.
      super(x, y, width, 12, false);
      this.label = label;
      this.onToggle = onToggle;
      this.m_94624_(0, 0, 128, 12, TEXTURE);
   }

   public RouletteButton(int x, int y, Component label, Consumer<Boolean> onToggle) {
      // When no width is given, it defaults to 115.
      this(x, y, 115, label, onToggle);
   }

   @Override
   public void m_87963_(GuiGraphics stack, int mouseX, int mouseY, float partialTicks) {
      super.m_87963_(stack, mouseX, mouseY, partialTicks);
      // The label is drawn after the button itself, offset by 14 and 2 from the button's position.
      stack.m_280614_(Minecraft.m_91087_().f_91062_, this.label, this.m_252754_() + 14, this.m_252907_() + 2, 0xFFFFFFFF, false);
   }

   @Override
   public void m_5716_(double mouseX, double mouseY) {
      // The flag flips before the callback runs, so onToggle gets the value just set; for example,
      // a button that was off passes true.
      f_94609_ = !f_94609_;
      onToggle.accept(f_94609_);
   }
}
