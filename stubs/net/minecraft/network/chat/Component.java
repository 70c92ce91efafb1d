// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {

    /** The loaded language: translation key to text; the host adds each mod's lang file. */
    Map<String, String> LANGUAGE = new HashMap<>(Map.of("gui.done", "Done"));

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
