/*
 * Mod entry point whose constructor wires everything onto the mod event bus and the loading
 * context. In order, it registers the item deferred register, the network handler, the
 * recipe-condition serializer, both config specs and a creative-tab listener. WAYSTONE_COMPASS is
 * a deferred handle, so the item object exists only once registration runs on the bus.
 */
package dev.valrimex.waystonecompass;

import dev.valrimex.waystonecompass.network.NetworkHandler;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(WaystoneCompassMod.MOD_ID)
public class WaystoneCompassMod {

    public static final String MOD_ID = "waystonecompass";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    /**
     * The supplier builds the single item instance when the registry event runs; calling get() on
     * WAYSTONE_COMPASS before then fails.
     */
    public static final RegistryObject<Item> WAYSTONE_COMPASS = ITEMS.register("waystone_compass",
            () -> new WaystoneCompassItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    public WaystoneCompassMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Subscribes the deferred register to the mod bus here so it is in place before item
        // registration fires.
        ITEMS.register(modBus);

        NetworkHandler.register();
        // Registers the serializer for DifficultyCondition so recipe files can refer to that
        // condition when recipes load.
        CraftingHelper.register(new DifficultyCondition.Serializer());

        // Forge creates the config files itself; the client file is only
        // loaded on the client.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);

        modBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the compass only to the tab whose key equals CreativeModeTabs.f_256869_; every
        // other tab is left unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(WAYSTONE_COMPASS);
        }
    }
}
