package dev.valrimex.waystonecompass;

import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only bootstrap. Registers the {@code angle} predicate using the
 * vanilla CompassItemPropertyFunction with a lookup that returns the stored
 * target. The subscriber is registered only on the client.
 */
@Mod.EventBusSubscriber(modid = WaystoneCompassMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class WaystoneCompassClient {

    private WaystoneCompassClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> ItemProperties.register(
                WaystoneCompassMod.WAYSTONE_COMPASS.get(),
                new ResourceLocation("angle"),
                new CompassItemPropertyFunction((level, stack, entity) -> WaystoneCompassItem.getTarget(stack))
        ));
    }
}
