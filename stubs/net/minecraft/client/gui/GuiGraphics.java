// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public record Text(String text, int x, int y, int color) {}

    public final List<Text> drawn = new ArrayList<>();

    /**
     * Ignores the shadow flag, which Minecraft uses to draw a drop shadow.
     */
    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280488_(font, text.getString(), x, y, color);
    }

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x, y, color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int color) {
        m_280488_(font, text.getString(), centreX - font.m_92852_(text) / 2, y, color);
    }
}
