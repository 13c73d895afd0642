package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The extra-animation wheel of a maid, toggled by MaidTargetHelper: the animations of one list of
 * the maid's model in a ring, a stop button in the middle, and down the left edge one page button
 * for the top-level list and one per animation group. A click asks the server to play that slot
 * of the shown list on the maid (CachedModel with the maid's id) and closes the wheel.
 */
@OnlyIn(Dist.CLIENT)
public class MaidInventoryScreen extends Screen {
    private static final int RADIUS = 80;
    private final EntityMaid maid;
    private final AnimationContext model;
    private final MaidModelCapability capability;
    /** The shown list: "" for the top-level one, else a group name. */
    private String page = "";

    public MaidInventoryScreen(EntityMaid maid, AnimationContext model, MaidModelCapability capability) {
        super(maid.m_5446_());
        this.maid = maid;
        this.model = model;
        this.capability = capability;
    }

    @Override
    protected void m_7856_() {
        SoundCategory properties = this.model.getAnimationData().getCategory();
        ImmutableIndexedMap<String, String> animations = this.page.isEmpty() ? properties.getProperties() : properties.getKeyframes().get(this.page);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        for (int i = 0; i < animations.size(); i++) {
            double angle = 2 * Math.PI * i / animations.size() - Math.PI / 2;
            int slot = i;
            ImageButtonBase button = m_142416_(new ImageButtonBase(centerX + (int) (RADIUS * Math.cos(angle)) - 40, centerY + (int) (RADIUS * Math.sin(angle)) - 10,
                    80, 20, Component.m_237113_(animations.getValue(i)), b -> play(slot)));
            // The animation the maid is playing now is highlighted.
            button.setHighlighted(this.capability.isRouletteAnimPlaying() && animations.getKey(i).equals(this.capability.getRouletteAnim()));
        }
        m_142416_(new ImageButtonBase(centerX - 20, centerY - 10, 40, 20, Component.m_237115_("gui.yes_steve_model.roulette.stop"), b -> play(-1)));
        List<String> pages = new ArrayList<>(properties.getKeyframes().keySet());
        pages.sort(null);
        pages.add(0, "");
        for (int j = 0; j < pages.size(); j++) {
            String name = pages.get(j);
            Component label = name.isEmpty() ? Component.m_237115_("gui.yes_steve_model.roulette.main") : Component.m_237113_(name);
            m_142416_(new ImageButtonBase(4, 4 + j * 24, 80, 20, label, b -> {
                this.page = name;
                m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            })).setHighlighted(name.equals(this.page));
        }
    }

    private void play(int slot) {
        NetworkHandler2.sendToServer(new CachedModel(slot, this.page, this.maid.m_19879_()));
        m_7379_();
    }

    /** The wheel key closes the wheel again (MaidTargetHelper's toggle). */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == ScreenKeyHandler.rouletteKey.getKey().m_84873_()) {
            MaidTargetHelper.openMaidInventory();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
