/*
 * Each test starts with a freshly loaded mod and a server player holding the compass in the main
 * hand. It then acts through item use, the sneak-use picker screen, the bind packet, the angle
 * item property or the HUD overlay. Assertions read the stack's tag, the messages recorded in the
 * player's shown list and the text captured by GuiGraphics. The config holders and the Minecraft
 * singleton are static and shared between tests, so reset puts the config values and the open
 * screen back afterwards.
 */
package dev.valrimex.waystonecompass;

import static example.WaystoneCompassExample.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import dev.valrimex.waystonecompass.client.WaystoneListScreen;
import dev.valrimex.waystonecompass.network.NetworkHandler;
import dev.valrimex.waystonecompass.network.ServerboundBindWaystonePacket;

import java.util.ArrayList;
import java.util.List;

import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayer.Shown;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as a player meets it, through the example's load step. */
class WaystoneCompassTest {

    /**
     * A second dimension key, used to place a waystone, and in the HUD test the client player,
     * outside the overworld.
     */
    static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("the_nether"));

    /**
     * One instance serves every test, so the open screen and the f_92062_ option it carries are
     * restored in reset.
     */
    final Minecraft mc = Minecraft.m_91087_();
    ServerPlayer player;
    ItemStack stack;
    WaystoneCompassItem compass;

    @BeforeEach
    void join() {
        load();
        player = newPlayer();
        stack = player.m_21205_();
        // Throws ClassCastException unless newPlayer put the compass in the main hand; tests read
        // binds off this same stack object, so it must be the one the hand holds.
        compass = (WaystoneCompassItem) stack.m_41720_();
    }

    @AfterEach
    void reset() {
        // Values set in one test would otherwise leak into the next; loaded must be true again
        // because reading a value of an unloaded spec throws IllegalStateException.
        Config.COMMON.recipeDifficulty.set(Config.Difficulty.EASY);
        Config.CLIENT.bindMessage.set(Config.BindMessage.NONE);
        Config.CLIENT_SPEC.loaded = true;
        Config.CLIENT.hudEnabled.set(true);
        Config.CLIENT.hudCorner.set(Config.Corner.TOP_LEFT);
        Config.CLIENT.hudOffsetX.set(4);
        Config.CLIENT.hudShowCoords.set(true);
        Config.CLIENT.hudOffhandToo.set(true);
        mc.f_91066_.f_92062_ = false;
        // Closes any screen a test left open, since an open screen keeps the HUD from drawing.
        mc.m_91152_(null);
    }

    /**
     * Every helper waystone sits at y 0 in the overworld with the plain waystone type, so only x
     * and z decide which one is nearest.
     */
    Waystone add(String name, int x, int z) {
        return addWaystone(player, name, new BlockPos(x, 0, z), OVERWORLD, "waystone");
    }

    void use() {
        // A server-side use, since the player's level is the server level rather than the client
        // player's.
        compass.m_7203_(player.m_9236_(), player, MAIN_HAND);
    }

    List<String> drawHud() {
        GuiGraphics graphics = new GuiGraphics();
        // Passes partial tick 0 and a 400 by 200 screen; each captured text becomes "text @x,y" so
        // corner layouts compare as plain strings.
        OVERLAYS.overlays.get("waystone_compass").render(null, graphics, 0, 400, 200);
        return graphics.drawn.stream().map(t -> t.text() + " @" + t.x() + "," + t.y()).toList();
    }

    @Test
    void loadingRegistersTheCompassInTheToolsTabOnly() {
        assertInstanceOf(WaystoneCompassItem.class,
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("waystonecompass:waystone_compass")));
        // The compass must be in the first captured tab only; the second stays empty.
        assertEquals(List.of(compass), TABS.get(0).items);
        assertEquals(List.of(), TABS.get(1).items);
    }

    @Test
    void eachDifficultyEnablesItsOwnRecipeAlone() {
        for (Config.Difficulty configured : Config.Difficulty.values()) {
            Config.COMMON.recipeDifficulty.set(configured);
            for (Config.Difficulty recipe : Config.Difficulty.values()) {
                // Each recipe condition, looked up by the lower-case difficulty name, holds
                // exactly when it matches the configured one; with MEDIUM set, only "medium" is
                // enabled.
                assertEquals(configured == recipe, recipeEnabled(recipe.name().toLowerCase()));
            }
        }
        DifficultyCondition.Serializer serializer = new DifficultyCondition.Serializer();
        JsonObject json = new JsonObject();
        // Written with the upper-case name MEDIUM, the condition reads back as difficulty(medium),
        // so the round trip lower-cases the name.
        serializer.write(json, new DifficultyCondition("MEDIUM"));
        assertEquals("difficulty(medium)", serializer.read(json).toString());
    }

    @Test
    void useBindsTheNearestUndiscoveredWaystoneOfThisDimension() {
        // Each decoy fails one rule: Activated (x 10) is discovered, Nether (20) is in another
        // dimension, Sharestone (30) has another type, and Far (90) is farther than Target (60).
        PlayerWaystoneManager.activateWaystone(player, add("Activated", 10, 0));
        addWaystone(player, "Nether", new BlockPos(20, 0, 0), NETHER, "waystone");
        addWaystone(player, "Sharestone", new BlockPos(30, 0, 0), OVERWORLD, "sharestone");
        add("Far", 90, 0);
        add("Target", 60, 0);
        use();
        assertEquals(new GlobalPos(OVERWORLD, new BlockPos(60, 0, 0)), WaystoneCompassItem.getTarget(stack));
        // The discovered flag is written even when it is false, while the name tag is left out for
        // an undiscovered target.
        assertTrue(stack.m_41783_().m_128441_(WaystoneCompassItem.TAG_DISCOVERED));
        assertFalse(WaystoneCompassItem.isTargetDiscovered(stack));
        assertFalse(stack.m_41783_().m_128441_(WaystoneCompassItem.TAG_NAME));
        assertEquals(List.of(), player.shown);
    }

    @Test
    void useTellsWhyNothingWasBoundAndDoesNothingOnTheClient() {
        // The first use finds no waystones at all, and the second finds only a discovered one;
        // each failure goes to the action bar and leaves the stack without a tag.
        use();
        PlayerWaystoneManager.activateWaystone(player, add("Activated", 10, 0));
        use();
        assertEquals(List.of(new Shown("There are no waystones in this dimension", true),
                new Shown("You have discovered every waystone in this dimension", true)), player.shown);
        add("Undiscovered", 20, 0);
        // On the client the use must bind nothing, even though an undiscovered waystone now
        // exists.
        compass.m_7203_(mc.f_91074_.m_9236_(), mc.f_91074_, MAIN_HAND);
        assertNull(stack.m_41783_());
    }

    @Test
    void useShowsTheBoundMessageWhereTheConfigSays() {
        add("Undiscovered", 20, 0);
        // Uses once per mode, then once with the client spec unloaded, which must not throw;
        // across all of these, exactly one action-bar message and one chat message are expected.
        for (Config.BindMessage mode : Config.BindMessage.values()) {
            Config.CLIENT.bindMessage.set(mode);
            use();
        }
        Config.CLIENT_SPEC.loaded = false; // as on a dedicated server
        use();
        String bound = "Compass bound to Undiscovered waystone, 21m away at (20, 0, 0)";
        assertEquals(List.of(new Shown(bound, true), new Shown(bound, false)), player.shown);
    }

    @Test
    void listShowsNearestFirstAndAClickBindsTheCompassInThatHand() {
        // The compass moves to the off hand and the main hand is emptied, so both the sneak-use
        // and the later bind must follow the hand passed in.
        player.setItemInHand(OFF_HAND, stack);
        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        PlayerWaystoneManager.activateWaystone(player, add("Home", 30, 0));
        add("Secret", 10, 0);
        player.shiftKeyDown = true;
        compass.m_7203_(player.m_9236_(), player, OFF_HAND);
        GuiGraphics graphics = new GuiGraphics();
        mc.f_91080_.m_88315_(graphics, 0, 0, 0);
        // Secret (10) comes before Home (30) and, being undiscovered, gets a generic label instead
        // of its name; each entry is a name line followed by a distance line.
        assertEquals(List.of("Undiscovered waystone", "11m — (10, 0, 0)", "Home", "31m — (30, 0, 0)"),
                graphics.drawn.stream().limit(4).map(GuiGraphics.Text::text).toList());
        // A click with button 1 on the second row binds nothing; button 0 there binds Home, marks
        // it discovered and closes the screen.
        assertFalse(mc.f_91080_.m_6375_(10, 60, 1));
        assertNull(stack.m_41783_());
        assertTrue(mc.f_91080_.m_6375_(10, 60, 0));
        assertEquals("Home", WaystoneCompassItem.getTargetName(stack));
        assertTrue(WaystoneCompassItem.isTargetDiscovered(stack));
        assertNull(mc.f_91080_);
    }

    @Test
    void aWaystoneGoneBeforeTheClickIsAnInvalidTarget() {
        // Asks to bind a position where no waystone was ever added, as if it vanished between
        // opening the list and clicking.
        NetworkHandler.CHANNEL.sendToServer(new ServerboundBindWaystonePacket(MAIN_HAND, new BlockPos(1, 2, 3)));
        assertEquals(List.of(new Shown("That waystone no longer exists", true)), player.shown);
        assertNull(stack.m_41783_());
    }

    @Test
    void glintTooltipAndNeedleFollowTheTarget() {
        List<Component> tooltip = new ArrayList<>();
        // Level and flag are passed as null, so building the tooltip must need neither.
        compass.m_7373_(stack, null, tooltip, null);
        assertEquals(List.of("Right-click: point to the nearest undiscovered waystone",
                "Sneak + right-click: pick a waystone from a list"), tooltip.stream().map(Component::getString).toList());
        CompassItemPropertyFunction angle = ItemProperties.getProperty(compass, new ResourceLocation("angle"));
        LocalPlayer client = mc.f_91074_;
        assertFalse(compass.m_5812_(stack));
        // The needle is read for the client player three times: unbound, aimed at East (60, 0, 0),
        // then after a second use that picks the nearer South (0, 0, 30); each reading must differ
        // from the one before.
        float unbound = angle.call(stack, client.m_9236_(), client);
        add("East", 60, 0);
        use();
        assertTrue(compass.m_5812_(stack));
        float east = angle.call(stack, client.m_9236_(), client);
        add("South", 0, 30);
        use();
        assertNotEquals(unbound, east);
        assertNotEquals(east, angle.call(stack, client.m_9236_(), client));
    }

    @Test
    void hudDrawsTargetAndCoordinatesAtEachCorner() {
        PlayerWaystoneManager.activateWaystone(player, add("Home", 30, 40));
        // Binds straight to Home's position without a use, so the HUD shows the real name of a
        // discovered waystone.
        WaystoneFinder.bindToPos(player, stack, new BlockPos(30, 0, 40));
        // Lines are 11 px apart (y 4, then 15).
        assertEquals(List.of("Home - 51m @4,4", "X 30  Y 0  Z 40 @4,15"), drawHud());
        Config.CLIENT.hudOffsetX.set(10);
        Config.CLIENT.hudCorner.set(Config.Corner.TOP_RIGHT);
        // At 6 px per character, "Home - 51m" is 60 wide and the coordinate line is 90, so both
        // lines share x = 400 - 10 - 90 = 300, set by the widest line.
        assertEquals(List.of("Home - 51m @300,4", "X 30  Y 0  Z 40 @300,15"), drawHud());
        Config.CLIENT.hudCorner.set(Config.Corner.BOTTOM_LEFT);
        // At the bottom the last line sits at y 185 and earlier lines stack upward by 11.
        assertEquals(List.of("Home - 51m @10,174", "X 30  Y 0  Z 40 @10,185"), drawHud());
        Config.CLIENT.hudShowCoords.set(false);
        Config.CLIENT.hudCorner.set(Config.Corner.BOTTOM_RIGHT);
        // With a single 60-wide line, the right edge gives x = 400 - 10 - 60 = 330.
        assertEquals(List.of("Home - 51m @330,185"), drawHud());
    }

    @Test
    void hudReadsTheOffhandOnlyWhenAskedAndHidesWhenItShould() {
        add("Target", 30, 40);
        use();
        // The HUD reads the client player's hands, not the server player's.
        mc.f_91074_.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        mc.f_91074_.setItemInHand(OFF_HAND, stack);
        assertEquals(2, drawHud().size());
        Config.CLIENT.hudOffhandToo.set(false);
        assertEquals(List.of(), drawHud());
        Config.CLIENT.hudOffhandToo.set(true);
        Config.CLIENT.hudEnabled.set(false);
        assertEquals(List.of(), drawHud());
        Config.CLIENT.hudEnabled.set(true);
        // Each switch hides the HUD on its own and is undone before the next: offhand reading off,
        // HUD disabled, f_92062_ set, a screen open, and a client player in the nether while the
        // target is in the overworld.
        mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), drawHud());
        mc.f_91066_.f_92062_ = false;
        mc.m_91152_(new WaystoneListScreen(MAIN_HAND, List.of()));
        assertEquals(List.of(), drawHud());
        mc.m_91152_(null);
        mc.f_91074_ = new LocalPlayer(new Level(NETHER, true));
        mc.f_91074_.setItemInHand(OFF_HAND, stack);
        assertEquals(List.of(), drawHud());
    }
}
