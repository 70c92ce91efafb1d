// The host's part, standing in for Forge and the game: a load step and a walk-through.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.valrimex.waystonecompass.Config;
import dev.valrimex.waystonecompass.WaystoneCompassClient;
import dev.valrimex.waystonecompass.WaystoneCompassItem;
import dev.valrimex.waystonecompass.WaystoneCompassMod;
import dev.valrimex.waystonecompass.client.WaystoneCompassHud;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.core.WaystoneManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

/** The load step that the tests reuse, and a walk-through printing what a player sees. */
public final class WaystoneCompassExample {

    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("overworld"));
    /** The creative tabs the host knows, each with what the mod put in it. */
    public static final List<BuildCreativeModeTabContentsEvent> TABS = List.of(
            new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_),
            new BuildCreativeModeTabContentsEvent(new ResourceKey<>(new ResourceLocation("combat"))));
    public static final RegisterGuiOverlaysEvent OVERLAYS = new RegisterGuiOverlaysEvent();

    private static boolean loaded;

    private WaystoneCompassExample() {}

    /** What Forge does as the game starts, once a JVM: the mod, its language and its client side. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // The language map is filled from this mod's lang file alone, whereas the game loads the
        // lang files of every mod through its resource manager.
        readJson("/assets/" + WaystoneCompassMod.MOD_ID + "/lang/en_us.json").entrySet()
                .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        // Forge finds and constructs the annotated mod class itself; here it is constructed
        // directly, before the client classes are registered on the mod bus.
        new WaystoneCompassMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.register(WaystoneCompassClient.class);
        modBus.register(WaystoneCompassHud.class);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(OVERLAYS);
        // Only two tabs get the contents event here, whereas the game posts one for every creative
        // tab.
        TABS.forEach(modBus::post);
    }

    public static JsonObject readJson(String resource) {
        return JsonParser.parseReader(new InputStreamReader(
                WaystoneCompassExample.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Whether the recipe of that difficulty passes its conditions, as Forge's recipe loading asks. */
    public static boolean recipeEnabled(String difficulty) {
        return CraftingHelper.processConditions(readJson("/data/waystonecompass/recipes/waystone_compass_"
                + difficulty + ".json"), "conditions", ICondition.IContext.EMPTY);
    }

    /** A new server with a player in its overworld at (0, 0, 0) holding a compass, also as the client's player. */
    public static ServerPlayer newPlayer() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(new MinecraftServer(), OVERWORLD));
        ItemStack stack = new ItemStack(WaystoneCompassMod.WAYSTONE_COMPASS.get());
        player.setItemInHand(MAIN_HAND, stack);
        // The same player on the client of the integrated server, holding the same stack.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(OVERWORLD, true));
        // Both sides share one ItemStack object here, so a change made on the server shows on the
        // client at once, whereas the game keeps separate copies synced over the network.
        Minecraft.m_91087_().f_91074_.setItemInHand(MAIN_HAND, stack);
        SimpleChannel.connectedAs = player;
        return player;
    }

    /** Places a waystone of the type (waystones:type) on the player's server. */
    public static Waystone addWaystone(ServerPlayer player, String name, BlockPos pos, ResourceKey<Level> dimension,
                                       String type) {
        Waystone waystone = new Waystone(pos, dimension, new ResourceLocation("waystones", type), name);
        WaystoneManager.get(player.m_284548_().m_7654_()).addWaystone(waystone);
        return waystone;
    }

    public static void main(String[] args) {
        load();
        Item compass = ForgeRegistries.ITEMS.getValue(new ResourceLocation("waystonecompass:waystone_compass"));
        System.out.println("Registered waystonecompass:waystone_compass, a " + compass.getClass().getSimpleName());
        TABS.stream().filter(tab -> tab.items.contains(compass))
                .forEach(tab -> System.out.println("In the creative tab " + tab.getTabKey().location()));
        List.of("easy", "medium", "hard").stream().filter(WaystoneCompassExample::recipeEnabled).forEach(d ->
                System.out.println("Difficulty " + Config.difficulty() + " enables recipes/waystone_compass_" + d));

        ServerPlayer player = newPlayer();
        PlayerWaystoneManager.activateWaystone(player,
                addWaystone(player, "Village", new BlockPos(40, 70, 10), OVERWORLD, "waystone"));
        addWaystone(player, "Temple", new BlockPos(-120, 64, 300), OVERWORLD, "waystone");
        addWaystone(player, "Pass", new BlockPos(500, 80, -200), OVERWORLD, "waystone");
        ServerLevel overworld = player.m_284548_();
        ItemStack stack = player.m_21205_();
        Minecraft mc = Minecraft.m_91087_();
        Config.CLIENT.bindMessage.set(Config.BindMessage.CHAT);
        System.out.println("\nA player at (0, 0, 0) facing south with bind messages in chat; Village is activated");

        compass.m_7203_(overworld, player, MAIN_HAND);
        System.out.println("Right-click: the compass points at " + WaystoneCompassItem.getTarget(stack).m_122646_());
        printShown(player);
        player.shiftKeyDown = true;
        compass.m_7203_(overworld, player, MAIN_HAND);
        System.out.println("Sneak right-click opens " + mc.f_91080_.getClass().getSimpleName() + ", drawing:");
        GuiGraphics screen = new GuiGraphics();
        mc.f_91080_.m_88315_(screen, 0, 0, 0);
        print(screen);
        mc.f_91080_.m_6375_(100, 34, 0);
        System.out.println("A click on the first row: the compass points at "
                + WaystoneCompassItem.getTarget(stack).m_122646_() + "; the screen closed: " + (mc.f_91080_ == null));
        printShown(player);

        GuiGraphics hud = new GuiGraphics();
        // Overlays get null for the gui argument, which Forge fills with its own gui.
        OVERLAYS.overlays.values().forEach(overlay -> overlay.render(null, hud, 0, mc.guiWidth, mc.guiHeight));
        System.out.println("The HUD draws:");
        print(hud);
        List<Component> tooltip = new ArrayList<>();
        compass.m_7373_(stack, mc.f_91074_.m_9236_(), tooltip, null);
        tooltip.forEach(line -> System.out.println("Tooltip: " + line.getString()));
        System.out.println("Glint: " + compass.m_5812_(stack) + "; needle: " + ItemProperties.getProperty(
                compass, new ResourceLocation("angle")).call(stack, mc.f_91074_.m_9236_(), mc.f_91074_));
    }

    private static void printShown(ServerPlayer player) {
        player.shown.forEach(m -> System.out.println("  " + (m.actionBar() ? "[action bar] " : "[chat] ") + m.text()));
        player.shown.clear();
    }

    private static void print(GuiGraphics graphics) {
        graphics.drawn.forEach(t -> System.out.println("  (" + t.x() + ", " + t.y() + ") " + t.text()));
    }
}
