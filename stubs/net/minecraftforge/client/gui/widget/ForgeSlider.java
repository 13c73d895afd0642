// Stand-in for Forge's net.minecraftforge.client.gui.widget.ForgeSlider (host stub, see README).
package net.minecraftforge.client.gui.widget;

import java.text.DecimalFormat;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * A slider over [min, max] that snaps to stepSize; its message reads prefix + value + suffix
 * (when drawString). The inherited f_93577_ holds the position in 0..1.
 */
public class ForgeSlider extends AbstractSliderButton {
    protected final Component prefix;
    protected final Component suffix;
    protected final double minValue;
    protected final double maxValue;
    protected final double stepSize;
    protected final boolean drawString;
    private final DecimalFormat format;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
                       double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237119_(), 0.0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.drawString = drawString;
        this.format = new DecimalFormat(stepSize == 0 ? (precision > 0 ? "0." + "0".repeat(Math.min(precision, 4)) : "0")
                : this.stepSize == Math.floor(this.stepSize) ? "0" : Double.toString(this.stepSize).replaceAll("\\d", "0"));
        this.f_93577_ = snap((currentValue - minValue) / (maxValue - minValue));
        m_93666_(text());
    }

    /** The value in [min, max]. */
    public double getValue() {
        return f_93577_ * (maxValue - minValue) + minValue;
    }

    public void setValue(double value) {
        f_93577_ = snap((value - minValue) / (maxValue - minValue));
        m_5695_();
    }

    public String getValueString() {
        return format.format(getValue());
    }

    /** Position 0..1 moved to the nearest step. */
    @Override
    protected double snap(double position) {
        position = Math.max(0.0, Math.min(1.0, position));
        if (stepSize <= 0) {
            return position;
        }
        double v = minValue + position * (maxValue - minValue);
        v = Math.round(v / stepSize) * stepSize;
        // This clamp assumes min <= max: with min above max it always yields min, while Forge's
        // slider clamps within the range either way round.
        v = Math.max(minValue, Math.min(maxValue, v));
        return (v - minValue) / (maxValue - minValue);
    }

    private Component text() {
        return drawString ? Component.m_237119_().m_7220_(prefix).m_130946_(getValueString()).m_7220_(suffix) : Component.m_237119_();
    }

    /** updateMessage */
    @Override
    protected void m_5695_() {
        m_93666_(text());
    }

    /** applyValue: nothing here; subclasses act on the new value. */
    @Override
    protected void m_5697_() {
    }
}
