// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener, Renderable {

    public interface OnPress {
        void onPress(Button button);
    }

    private final Builder builder;

    private Button(Builder builder) {
        this.builder = builder;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Builder b = builder;
        // Unlike Minecraft, skips the active and visible checks and the click sound.
        if (button != 0 || mouseX < b.x || mouseY < b.y || mouseX >= b.x + b.width || mouseY >= b.y + b.height) {
            return false;
        }
        b.onPress.onPress(this);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the centred label, without the button texture Minecraft draws.
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, builder.message, builder.x + builder.width / 2,
                builder.y + (builder.height - 8) / 2, 0xFFFFFF);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }
}
