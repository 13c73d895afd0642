package net.minecraft.client;

public class Minecraft {
    protected Minecraft() {}
    public net.minecraft.client.renderer.texture.TextureManager f_90987_;
    public net.minecraft.client.particle.ParticleEngine f_91061_;
    public net.minecraft.client.gui.Font f_91062_;
    public net.minecraft.client.Options f_91066_;
    public net.minecraft.client.multiplayer.ClientLevel f_91073_;
    public net.minecraft.client.player.LocalPlayer f_91074_;
    public net.minecraft.world.phys.HitResult f_91077_;
    public net.minecraft.client.gui.screens.Screen f_91080_;
    public void execute(Runnable a0) {}
    public float getPartialTick() { return 0f; }
    public net.minecraft.client.model.geom.EntityModelSet m_167973_() { return null; }
    public static net.minecraft.client.Minecraft m_91087_() { return null; }
    public boolean m_91090_() { return false; }
    public net.minecraft.client.User m_91094_() { return null; }
    public net.minecraft.client.renderer.texture.TextureManager m_91097_() { return null; }
    public net.minecraft.server.packs.resources.ResourceManager m_91098_() { return null; }
    public net.minecraft.client.resources.language.LanguageManager m_91102_() { return null; }
    public net.minecraft.client.sounds.SoundManager m_91106_() { return null; }
    public void m_91152_(net.minecraft.client.gui.screens.Screen a0) {}
    public com.mojang.blaze3d.platform.Window m_91268_() { return null; }
    public net.minecraft.world.entity.Entity m_91288_() { return null; }
    public net.minecraft.client.renderer.block.BlockRenderDispatcher m_91289_() { return null; }
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return null; }
    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() { return null; }
    public float m_91296_() { return 0f; }
    public boolean m_91314_(net.minecraft.world.entity.Entity a0) { return false; }
    public net.minecraft.client.multiplayer.ClientPacketListener m_91403_() { return null; }
    public static boolean m_91404_() { return false; }
}
