/*
 * Draws a one- or two-line text readout of the held compass's target: its name (or an undiscovered
 * label) with the rounded distance, and optionally its coordinates. The overlay lambda runs each
 * frame; it picks a compass through findCompass, reads the target through WaystoneCompassItem, and
 * reads every switch and offset from Config.CLIENT on every call, so config changes apply on the
 * next frame. Any missing piece (no player, no compass, no target, target on another key) makes
 * the frame draw nothing. The text block's size is measured first and then placed in the
 * configured corner.
 */
package dev.valrimex.waystonecompass.client;

import dev.valrimex.waystonecompass.Config;
import dev.valrimex.waystonecompass.WaystoneCompassItem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The configurable distance/coordinate readout shown while holding a compass. Registered on the
 * mod bus as a Forge GUI overlay drawn above all others.
 */
@Mod.EventBusSubscriber(modid = "waystonecompass", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class WaystoneCompassHud {

    private WaystoneCompassHud() {}

    @SubscribeEvent
    public static void register(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("waystone_compass", OVERLAY);
    }

    private static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, width, height) -> {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Draws nothing when there is no local player, when the f_92062_ flag is set, or when the
        // config turns the HUD off.
        if (player == null || mc.f_91066_.f_92062_ || !Config.CLIENT.hudEnabled.get()) {
            return;
        }
        // A screen is open (e.g. the waystone picker) — don't draw over it.
        if (mc.f_91080_ != null) {
            return;
        }

        ItemStack stack = findCompass(player);
        if (stack == null) {
            return;
        }
        GlobalPos target = WaystoneCompassItem.getTarget(stack);
        // Skips unbound compasses and targets whose GlobalPos key differs from the one taken from
        // the player's level, so no distance is computed across those keys.
        if (target == null || !target.m_122640_().equals(player.m_9236_().m_46472_())) {
            return;
        }
        BlockPos pos = target.m_122646_();
        // The squared value is rooted and rounded to whole blocks; for example, 150.0 gives sqrt
        // 12.25, which prints as 12.
        long dist = Math.round(Math.sqrt(
                pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())));

        // Discovered targets show their stored name in aqua; undiscovered ones show only the
        // translated placeholder in gold, so the name stays hidden.
        Component line1 = Component.m_237110_("waystonecompass.hud.line1",
                WaystoneCompassItem.isTargetDiscovered(stack)
                        ? Component.m_237113_(WaystoneCompassItem.getTargetName(stack)).m_130940_(ChatFormatting.AQUA)
                        : Component.m_237115_("waystonecompass.undiscovered").m_130940_(ChatFormatting.GOLD),
                dist);
        // Null when coordinates are off; that null later shrinks the block to one line, drops
        // line2 from the width check and skips its draw.
        Component line2 = Config.CLIENT.hudShowCoords.get()
                ? Component.m_237110_("waystonecompass.hud.line2", pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                        .m_130940_(ChatFormatting.GRAY)
                : null;

        Font font = mc.f_91062_;
        // Each line takes the font height plus 2 pixels of spacing, and the second line is drawn
        // one lineH below the first.
        int lineH = font.f_92710_ + 2;
        int blockW = Math.max(font.m_92852_(line1), line2 != null ? font.m_92852_(line2) : 0);
        int blockH = line2 != null ? lineH * 2 : lineH;

        int pad = Config.CLIENT.hudOffsetX.get();
        int vpad = Config.CLIENT.hudOffsetY.get();
        int x, y;
        // The block is placed against the chosen corner using its measured size; for example,
        // TOP_RIGHT with width 320, blockW 100 and pad 4 puts x at 216. Any corner value other
        // than the three listed lands top-left.
        switch (Config.CLIENT.hudCorner.get()) {
            case TOP_RIGHT -> { x = width - blockW - pad; y = vpad; }
            case BOTTOM_LEFT -> { x = pad; y = height - blockH - vpad; }
            case BOTTOM_RIGHT -> { x = width - blockW - pad; y = height - blockH - vpad; }
            default -> { x = pad; y = vpad; }
        }

        graphics.m_280614_(font, line1, x, y, 0xFFFFFF, true);
        if (line2 != null) {
            graphics.m_280614_(font, line2, x, y + lineH, 0xA0A0A0, true);
        }
    };

    /** Returns the compass to read from: main hand preferred, offhand optionally. */
    private static ItemStack findCompass(LocalPlayer player) {
        ItemStack main = player.m_21205_();
        if (main.m_41720_() instanceof WaystoneCompassItem) {
            return main;
        }
        if (Config.CLIENT.hudOffhandToo.get()) {
            ItemStack off = player.m_21206_();
            if (off.m_41720_() instanceof WaystoneCompassItem) {
                return off;
            }
        }
        return null;
    }
}
