// Stand-in for Minecraft's ObjectSelectionList.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements GuiEventListener, Renderable {

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component m_142172_();
    }

    private final List<E> entries = new ArrayList<>();
    private final int width, y0, y1, itemHeight;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.width = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < entries.size(); i++) {
            // Unlike Minecraft, rows ignore scroll and start at left 0 rather than centred.
            int top = y0 + i * itemHeight;
            boolean hovered = mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).m_6311_(graphics, i, top, 0, width, itemHeight - 4, mouseX, mouseY, hovered, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Picks the row by y only; Minecraft also checks x and selects the entry.
        int index = (int) Math.floor((mouseY - y0) / itemHeight);
        return mouseY < y1 && index >= 0 && index < entries.size() && entries.get(index).m_6375_(mouseX, mouseY, button);
    }
}
