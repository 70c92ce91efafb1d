// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen {

    protected final Component f_96539_;
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Font font, int width, int height) {
        f_96547_ = font;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(r -> r.m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    /**
     * Draws nothing here; Minecraft fills the background.
     */
    public void m_280273_(GuiGraphics graphics) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Stops at the first child that takes the click but, unlike Minecraft, does not focus it.
        return children.stream().anyMatch(c -> c.m_6375_(mouseX, mouseY, button));
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
