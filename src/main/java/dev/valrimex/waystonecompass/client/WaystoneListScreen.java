/*
 * Shows the waystones from a server packet as a scrollable list ordered by distance from the
 * player, and sends a bind request when one is clicked. The screen keeps the packet's hand and
 * entries, and WaystoneList reads both when built, making one Row per entry with a precomputed
 * rounded distance and label. A left click on a Row calls select, which sends
 * ServerboundBindWaystonePacket with that hand and the row's position, then closes the screen.
 */
package dev.valrimex.waystonecompass.client;

import dev.valrimex.waystonecompass.network.ClientboundWaystoneListPacket;
import dev.valrimex.waystonecompass.network.NetworkHandler;
import dev.valrimex.waystonecompass.network.ServerboundBindWaystonePacket;

import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

/**
 * The waystone picker: a distance-sorted list of the waystones sent by the server.
 * Selecting an entry sends the bind packet and closes the screen.
 */
public class WaystoneListScreen extends Screen {

    /**
     * Hand from the opening packet, echoed back in the bind packet so the server looks at the same
     * hand.
     */
    private final InteractionHand hand;
    /**
     * Kept as received; WaystoneList sorts a stream over it and never reorders this list itself.
     */
    private final List<ClientboundWaystoneListPacket.Entry> entries;

    /**
     * Assigned in m_7856_; m_88315_ dereferences it, so m_7856_ must run before any draw.
     */
    private WaystoneList list;

    public WaystoneListScreen(InteractionHand hand, List<ClientboundWaystoneListPacket.Entry> entries) {
        super(Component.m_237115_("waystonecompass.screen.title"));
        this.hand = hand;
        this.entries = entries;
    }

    @Override
    protected void m_7856_() {
        // A fresh list is built each time this runs, so row order and distances follow the
        // player's position at that moment.
        this.list = new WaystoneList();
        this.m_7787_(this.list);
        // Width 150 at f_96543_ / 2 - 75 centres the button on f_96543_ / 2, and it sits 26 up
        // from f_96544_; its action calls the same close method that select uses.
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 75, this.f_96544_ - 26, 150, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        this.list.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        // Called last, so whatever the superclass draws lands on top of the list and title.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Sends the chosen position with the stored hand, then closes the screen; the server decides
     * what actually gets bound.
     */
    private void select(BlockPos pos) {
        NetworkHandler.CHANNEL.sendToServer(new ServerboundBindWaystonePacket(hand, pos));
        this.m_7379_();
    }

    /** Scrollable, clickable list of waystone rows, nearest first. */
    class WaystoneList extends ObjectSelectionList<WaystoneList.Row> {

        WaystoneList() {
            super(Minecraft.m_91087_(), WaystoneListScreen.this.f_96543_,
                    WaystoneListScreen.this.f_96544_, 24, WaystoneListScreen.this.f_96544_ - 34, 28);
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Without a player, every distance is measured from 0, 0, 0, so the order is by
            // distance from that point.
            double px = player != null ? player.m_20185_() : 0;
            double py = player != null ? player.m_20186_() : 0;
            double pz = player != null ? player.m_20189_() : 0;

            // Sorting on squared distance gives the same order as true distance because the square
            // root only grows; the root is taken once per row, for display. For example, 2500
            // becomes 50.
            WaystoneListScreen.this.entries.stream()
                    .sorted(Comparator.comparingDouble(e -> e.pos().m_203198_(px, py, pz)))
                    .forEach(e -> this.m_7085_(new Row(e, Math.round(Math.sqrt(e.pos().m_203198_(px, py, pz))))));
        }

        class Row extends ObjectSelectionList.Entry<Row> {
            private final ClientboundWaystoneListPacket.Entry entry;
            private final long distance;
            private final Component label;

            Row(ClientboundWaystoneListPacket.Entry entry, long distance) {
                this.entry = entry;
                this.distance = distance;
                // Computed once per row and also returned by m_142172_; undiscovered entries never
                // show their name here, only the gold placeholder.
                this.label = entry.discovered()
                        ? Component.m_237113_(entry.name()).m_130940_(ChatFormatting.AQUA)
                        : Component.m_237115_("waystonecompass.undiscovered").m_130940_(ChatFormatting.GOLD);
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovered, float partialTick) {
                Font font = WaystoneListScreen.this.f_96547_;
                graphics.m_280430_(font, this.label, left + 6, top + 4, 0xFFFFFF);
                BlockPos p = this.entry.pos();
                // Renders as, for example, "50m — (100, 64, -30)" under the label.
                String info = this.distance + "m — (" + p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_() + ")";
                graphics.m_280488_(font, info, left + 6, top + 16, 0xA0A0A0);
            }

            @Override
            public boolean m_6375_(double mouseX, double mouseY, int button) {
                // Only mouse button 0 binds and reports the click as handled; any other button
                // returns false and leaves the screen open.
                if (button == 0) {
                    WaystoneListScreen.this.select(this.entry.pos());
                    return true;
                }
                return false;
            }

            @Override
            public Component m_142172_() {
                return this.label;
            }
        }
    }
}
