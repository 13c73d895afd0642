package com.obretra.yesstevemodel;

/**
 * 透明度可设置接口。
 * <p>支持整体透明度设置和完整 RGBA 颜色设置。</p>
 */
public interface AlphaColorable {
    /**
     * 设置整体透明度。
     *
     * @param alpha 透明度值
     */
    void setAlpha(float alpha);

    /**
     * 设置 RGBA 颜色值。
     *
     * @param red   红色通道值
     * @param green 绿色通道值
     * @param blue  蓝色通道值
     * @param alpha 透明度值
     */
    void setRgba(float red, float green, float blue, float alpha);

    /**
     * 获取当前透明度值。
     *
     * @return 透明度值
     */
    float getAlpha();
}
