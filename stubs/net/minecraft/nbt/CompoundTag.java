// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    final Map<String, Tag> tags = new HashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof IntTag i && i.value() != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    /**
     * Stores an IntTag where Minecraft stores a ByteTag.
     */
    public void m_128379_(String key, boolean value) {
        tags.put(key, new IntTag(value ? 1 : 0));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }
}
