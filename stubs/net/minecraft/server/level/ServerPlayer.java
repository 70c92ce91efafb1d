// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    /** A message shown above the hotbar when actionBar, else in chat. */
    public record Shown(String text, boolean actionBar) {}

    public final List<Shown> shown = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void m_5661_(Component message, boolean actionBar) {
        shown.add(new Shown(message.getString(), actionBar));
    }
}
