/*
 * Declares the mod and builds its client configuration. A static block defines six boolean
 * switches, all defaulting to true, on one ForgeConfigSpec, and the constructor registers that
 * spec as a CLIENT config. The fields are package-private so that code in this package can read
 * the switches. Their values come from the client config file that Forge loads after registration.
 */
package cn.evtaro.dwuicompat;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/** Mod entry point; holds and registers the client config. */
@Mod("deadworlduicompat")
public final class DeadWorldUiCompat {
    public static final String ID = "deadworlduicompat";

    static final ForgeConfigSpec SPEC;
    static final ForgeConfigSpec.BooleanValue ENABLED;
    static final ForgeConfigSpec.BooleanValue VANILLA;
    static final ForgeConfigSpec.BooleanValue APOCALYPSE;
    static final ForgeConfigSpec.BooleanValue CORPSE;
    static final ForgeConfigSpec.BooleanValue DETAILS;
    static final ForgeConfigSpec.BooleanValue BLOCK_SINGLEPLAYER;

    static {
        // Every switch must be defined on this builder before build() runs, because SPEC is fixed
        // once it is built.
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ENABLED = builder.comment(
                "Master switch. False restores every original screen. Changes apply on the next frame.",
                "总开关；关闭后所有界面回到原样。不会修改库存、槽位或服务端数据。")
                .define("enabled", true);
        VANILLA = builder.comment("Exact vanilla ContainerScreen only: chests, barrels and compatible ChestMenu storage.")
                .define("vanillaStorage", true);
        APOCALYPSE = builder.comment("Only the 16 audited, static 176x166 storage screens listed in README.")
                .define("apocalypseStorage", true);
        CORPSE = builder.comment("CorpseInventoryScreen only. Additional items and death history retain original UI.")
                .define("corpseInventory", true);
        DETAILS = builder.comment("Show a compact inventory summary only when the original screen has a free side gutter.")
                .define("detailsPanel", true);
        // Unlike the display switches, this one governs access to local worlds rather than how
        // screens look, yet it also defaults to true.
        BLOCK_SINGLEPLAYER = builder
                .comment("Release-client policy: block local world selection, creation and loading. Keep false "
                        + "in isolated QA configurations. Existing saves and multiplayer are preserved.")
                .define("blockSingleplayerWorlds", true);
        SPEC = builder.build();
    }

    /**
     * Runs once, when Forge constructs the mod, and only hands SPEC over. No switch value is read
     * here.
     */
    public DeadWorldUiCompat() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }
}
