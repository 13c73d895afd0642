/*
 * A slider widget that edits one named variable of an actor context and draws itself from a
 * roulette texture. When m_5697_ runs, it turns the current value into a "key=value" assignment
 * and hands it to setVariable. That method parses the assignment, schedules it on the owner and,
 * for assignments that are not trivial, may send it on to the server.
 */
package com.obretra.yesstevemodel;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class RouletteSlider extends ForgeSlider implements ModelMarker {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("yes_steve_model", "texture/roulette.png");
    /**
     * Keeps at most two decimals and drops trailing zeros, so 1.0 shows as "1" and 0.333 as
     * "0.33".
     */
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#.##");

    private final ActorContext<?> owner; // ⚡ 实体上下文
    private final String key; // ⚗️ 变量名

    public RouletteSlider(int x, int y, Component message, double value, ActorContext<?> owner, String key, double stepSize, double min, double max) {
        // The widget is a fixed 115 by 15, and min, max, the start value and stepSize go straight
        // to ForgeSlider.
        super(x, y, 115, 15, message, Component.m_237119_(), min, max, value, stepSize, 0, true);
        this.owner = owner;
        this.key = key;
    }

    @Override
    protected void m_5697_()
    {
        // 👉 实例化表达式
        // Builds "key=value", e.g. key "speed" and value 0.5 give "speed=0.5"; a whole value
        // keeps its ".0".
        setVariable(this.owner, key + "=" + getValue());
    }

    /** Runs the assignment on the owner and, unless it is trivial, has the server send it to the other players. */
    public static void setVariable(ActorContext<?> owner, String expression)
    {
        // A ContextualIOException is only logged, so a bad expression changes nothing and the
        // caller never sees a failure.
        try {
            // ⚡ 解析表达式
            Condition condition = ExpressionParser.parse(expression);
            // 🍞 播放表达式
            owner.scheduleScript(condition, true, false, null);
            // Trivial assignments run only locally; the rest need a compatible server and sync
            // left enabled in the config before a packet is sent.
            if (!ExpressionParser.isTrivial(expression)) {
                // 🍁 发送用户变量包到服务端
                if (NetworkHandler2.isServerCompatible() && !ModelConfig.syncDisabled.get()) {
                    NetworkHandler2.sendToServer(new EntityModelPacket(expression, owner.getEntity().m_19879_()));
                }
            }
        } catch (ContextualIOException e) {
            YesSteveModel.LOGGER.error(e);
        }
    }

    public String getValueString()
    {
        return VALUE_FORMAT.format(getValue());
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        Minecraft minecraft = Minecraft.m_91087_();

        graphics.blitWithBorder(
                TEXTURE_LOCATION,
                m_252754_(), m_252907_(),
                0, m_264355_() + 24,
                f_93618_, f_93619_,
                200, 15,
                2, 3, 2, 2
        );

        // The 8-wide handle is offset by f_93577_ * (f_93618_ - 8), e.g. 0.5 and 115 give 53
        // pixels.
        graphics.blitWithBorder(
                TEXTURE_LOCATION,
                m_252754_() + (int) (f_93577_ * (f_93618_ - 8)), m_252907_(),
                0, m_264270_() + 24,
                8, f_93619_,
                200, 15,
                2, 3, 2, 2
        );

        // The shift binds tighter than the OR, so f_93625_ times 255, passed through Mth.m_14167_,
        // lands in bits 24 to 31 above the colour.
        m_280372_(graphics, minecraft.f_91062_, 2, getFGColor() | Mth.m_14167_(f_93625_ * 255.0F) << 24);
    }
}
