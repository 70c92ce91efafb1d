// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Ignores the formatting, which Minecraft applies to the style.
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] filled = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            filled[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        return String.format(Locale.ROOT, LANGUAGE.getOrDefault(text, text), filled);
    }
}
