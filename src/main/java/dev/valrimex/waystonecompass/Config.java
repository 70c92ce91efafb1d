/*
 * Builds two Forge config specs in a static initializer and pairs each spec with a holder object
 * whose final fields are the typed handles for reading values. The common spec holds one enum that
 * picks the enabled crafting recipe. The client spec holds the HUD placement toggles and the
 * bind-message choice. WaystoneCompassMod registers COMMON_SPEC as a COMMON config and CLIENT_SPEC
 * as a CLIENT config. Values are read through get(), which difficulty() wraps so that a failed
 * read falls back to EASY.
 */
package dev.valrimex.waystonecompass;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Single config class for both sides. The common spec holds the crafting
 * settings, the client spec holds the HUD and bind-message settings.
 */
public final class Config {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // configure runs the holder's constructor against a fresh builder and returns both the
        // filled holder and the finished spec. Each spec gets its own builder, so common and
        // client keys never mix in one spec.
        Pair<Common, ForgeConfigSpec> common = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = common.getLeft();
        COMMON_SPEC = common.getRight();

        Pair<Client, ForgeConfigSpec> client = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = client.getLeft();
        CLIENT_SPEC = client.getRight();
    }

    // ------------------------------------------------------------------
    // COMMON: affects gameplay (crafting).
    // ------------------------------------------------------------------

    public static final class Common {
        public final ForgeConfigSpec.EnumValue<Difficulty> recipeDifficulty;

        /**
         * Every define call between push and pop lands in the "recipe" section, so the full key
         * path is recipe.difficulty. Without the matching pop, any later keys would also nest
         * under recipe.
         */
        Common(ForgeConfigSpec.Builder b) {
            b.comment("Waystone Compass - recipe settings").push("recipe");

            // EASY is both the default written to a new file and the value difficulty() returns
            // when reading fails, so the two agree.
            recipeDifficulty = b
                .comment("Which crafting recipe is enabled.",
                        "  EASY   - compass surrounded by 4 warp dust",
                        "  MEDIUM - compass + 4 warp dust + 4 ender eyes",
                        "  HARD   - compass + 4 warp dust + a warp stone (must already master warping)",
                        "Requires a world reload (/reload) or restart to take effect.")
                .defineEnum("difficulty", Difficulty.EASY);

            b.pop();
        }
    }

    public enum Difficulty { EASY, MEDIUM, HARD }

    // ------------------------------------------------------------------
    // CLIENT: presentation only.
    // ------------------------------------------------------------------

    public static final class Client {
        public final ForgeConfigSpec.BooleanValue hudEnabled;
        public final ForgeConfigSpec.EnumValue<Corner> hudCorner;
        public final ForgeConfigSpec.IntValue hudOffsetX;
        public final ForgeConfigSpec.IntValue hudOffsetY;
        public final ForgeConfigSpec.BooleanValue hudShowCoords;
        public final ForgeConfigSpec.BooleanValue hudOffhandToo;
        public final ForgeConfigSpec.EnumValue<BindMessage> bindMessage;

        /**
         * Builds two sections one after the other: "hud" holds five keys and "messages" holds one.
         * The pop before the second push makes messages a sibling of hud rather than a section
         * nested inside it.
         */
        Client(ForgeConfigSpec.Builder b) {
            b.comment("Waystone Compass - on-screen readout while holding the compass").push("hud");

            hudEnabled = b
                .comment("Show a live readout (target + distance) while holding a bound Waystone Compass.")
                .define("enabled", true);

            hudCorner = b
                .comment("Which screen corner the readout anchors to.",
                        "TOP_LEFT is the default because the bottom of the screen is the",
                        "most contested real estate in Minecraft: chat, chat tabs, hotbar,",
                        "XP bar and half of every HUD mod already live there.")
                .defineEnum("corner", Corner.TOP_LEFT);

            // Values in the file outside 0 to 4000 fail the spec's range check. The default of 4
            // leaves a small gap from the chosen corner.
            hudOffsetX = b
                .comment("Horizontal padding from that corner, in pixels.")
                .defineInRange("offsetX", 4, 0, 4000);

            hudOffsetY = b
                .comment("Vertical padding from that corner, in pixels.",
                        "Raise this if the readout collides with another mod's HUD.")
                .defineInRange("offsetY", 4, 0, 4000);

            hudShowCoords = b
                .comment("Include the target's X/Y/Z on a second line.")
                .define("showCoords", true);

            hudOffhandToo = b
                .comment("Also show the readout when the compass is in your offhand.")
                .define("offhandToo", true);

            b.pop();

            b.comment("Waystone Compass - message shown at the moment you bind").push("messages");

            // Defaults to NONE, so no confirmation is shown unless a player opts in.
            bindMessage = b
                .comment("Where the 'bound to X' confirmation appears.",
                        "  NONE      - silent (the HUD already shows the target)",
                        "  ACTIONBAR - above the hotbar (may collide with other mods' HUDs)",
                        "  CHAT      - in chat")
                .defineEnum("bindMessage", BindMessage.NONE);

            b.pop();
        }
    }

    public enum Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
    public enum BindMessage { NONE, ACTIONBAR, CHAT }

    /**
     * Private so the class cannot be instantiated; everything is reached through its static fields
     * and difficulty().
     */
    private Config() {}

    /** Safe accessor that falls back to EASY instead of throwing. */
    public static Difficulty difficulty() {
        // Any Exception thrown by get(), such as one raised when the config has not been loaded
        // yet, is swallowed and answered with EASY.
        try {
            return COMMON.recipeDifficulty.get();
        } catch (Exception e) {
            return Difficulty.EASY;
        }
    }
}
