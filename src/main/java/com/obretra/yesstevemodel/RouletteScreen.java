package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The player's extra-animation wheel, opened and closed by the wheel key (ScreenKeyHandler): the
 * animations of one list of the current model in a ring around a stop button, and down the left
 * edge one page button for the top-level list and one per animation group. Under the page buttons
 * the side panel sets the model's variables (sliders, toggles, headings); it is built once, so its
 * values stay while the pages change. A slot asks the server to play that animation (CachedModel)
 * and closes the wheel.
 */
@OnlyIn(Dist.CLIENT)
public class RouletteScreen extends Screen {
    /**
     * Distance in pixels from the ring's centre to each slot's centre.
     */
    private static final int RADIUS = 80;
    /**
     * Width kept for the left column; the ring is centred in the space to the right of it.
     */
    private static final int PANEL_WIDTH = 115;
    private final ActorContext<?> owner;
    private final AnimationContext model;
    /** The entity the slots play on: -1 for the player. */
    private final int entityId;
    private final List<AbstractWidget> panel = new ArrayList<>();
    /** The shown list: "" for the top-level one, else a group name. */
    private String page = "";

    public RouletteScreen(PlayerAnimationStore store) {
        this(store.getEntity().m_5446_(), store, store.getCurrentKey(), -1);
    }

    protected RouletteScreen(Component title, ActorContext<?> owner, AnimationContext model, int entityId) {
        super(title);
        this.owner = owner;
        this.model = model;
        this.entityId = entityId;
    }

    /** Whether the wheel's entity plays that extra animation now: its slot is highlighted. */
    protected boolean isPlaying(String animation) {
        // Always false for an owner that is not a PlayerAnimator, so only a player's wheel
        // highlights a slot.
        return this.owner instanceof PlayerAnimator player && player.isAnimationSet() && animation.equals(player.getAnimationName());
    }

    @Override
    protected void m_7856_() {
        SoundCategory properties = this.model.getAnimationData().getCategory();
        // Group pages are sorted by name, and the top-level page ("") is always put first.
        List<String> pages = new ArrayList<>(properties.getExtraAnimationGroups().keySet());
        pages.sort(null);
        pages.add(0, "");
        for (int j = 0; j < pages.size(); j++) {
            String name = pages.get(j);
            Component label = name.isEmpty() ? Component.m_237115_("gui.yes_steve_model.roulette.main") : Component.m_237113_(name);
            // Page buttons stack from y = 4, 24 pixels apart: each is 20 high with a 4-pixel gap.
            m_142416_(new ImageButtonBase(4, 4 + j * 24, 80, 20, label, b -> {
                this.page = name;
                m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            })).setHighlighted(name.equals(this.page));
        }
        // Only the first build fills the panel. Later builds add the same widget objects again,
        // not new ones.
        if (this.panel.isEmpty()) {
            // The panel starts 8 pixels under the last page button. With 3 pages the last button
            // ends at 72, so the panel starts at y = 8 + 72 = 80.
            int y = 8 + pages.size() * 24;
            for (VariableEntry variable : properties.getVariables().values()) {
                Component label = Component.m_237113_(variable.getLabel());
                this.panel.add(switch (variable.getType()) {
                    // A toggle sends "name=1" when on and "name=0" when off.
                    case "toggle" -> new RouletteButton(4, y, label, on -> RouletteSlider.setVariable(this.owner, variable.getName() + "=" + (on ? 1 : 0)));
                    case "heading" -> new ColorBarWidget(4, y, 15, label);
                    // Any type other than toggle or heading becomes a slider.
                    default -> new RouletteSlider(4, y, Component.m_237113_(variable.getLabel() + ": "), variable.getValue(), this.owner,
                            variable.getName(), variable.getStep(), variable.getMin(), variable.getMax());
                });
                // Panel rows are 17 pixels apart.
                y += 17;
            }
        }
        this.panel.forEach(this::m_142416_);
        ImmutableIndexedMap<String, String> animations = this.page.isEmpty() ? properties.getExtraAnimations() : properties.getExtraAnimationGroups().get(this.page);
        // Midway between x = 119 (4 + PANEL_WIDTH, the panel's right edge) and f_96543_.
        int centerX = (4 + PANEL_WIDTH + this.f_96543_) / 2;
        int centerY = this.f_96544_ / 2;
        for (int i = 0; i < animations.size(); i++) {
            // Slot 0 sits straight above the centre (angle -π/2), and the rest follow clockwise at
            // equal steps. With 4 slots they sit top, right, bottom, left.
            double angle = 2 * Math.PI * i / animations.size() - Math.PI / 2;
            int slot = i;
            // The -40 and -10 centre the 80×20 button on its point of the ring.
            m_142416_(new ImageButtonBase(centerX + (int) (RADIUS * Math.cos(angle)) - 40, centerY + (int) (RADIUS * Math.sin(angle)) - 10,
                    80, 20, Component.m_237113_(animations.getValue(i)), b -> play(slot))).setHighlighted(isPlaying(animations.getKey(i)));
        }
        // The centre button sends slot -1, the stop request.
        m_142416_(new ImageButtonBase(centerX - 20, centerY - 10, 40, 20, Component.m_237115_("gui.yes_steve_model.roulette.stop"), b -> play(-1)));
    }

    private void play(int slot) {
        // Only the index within the shown page's list is sent, together with the page name and the
        // entity id.
        NetworkHandler2.sendToServer(new CachedModel(slot, this.page, this.entityId));
        m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Pressing the wheel key again closes the wheel instead of passing the key on.
        if (keyCode == ScreenKeyHandler.rouletteKey.getKey().m_84873_()) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
