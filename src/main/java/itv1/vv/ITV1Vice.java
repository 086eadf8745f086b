/*
 * Declares the mod's tobacco bush block, its items and one creative tab through three Architectury
 * deferred registers, all under MOD_ID. Each static field hands a factory lambda to BLOCKS, ITEMS
 * or TABS, and init() later loads the config and calls register() on each register. The order of
 * those calls matters, because some item factories read ModConfig.get() and
 * TOBACCO_BUSH_BLOCK.get(). Three small subclasses put one translated tooltip line ahead of the
 * lines their parent item adds. The tab lambda lists the items in the order the creative tab shows
 * them.
 */
package itv1.vv;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import itv1.vv.block.TobaccoBushBlock;
import itv1.vv.config.ModConfig;
import itv1.vv.event.PlayerInteractHandler;
import itv1.vv.item.CigaretteItem;
import itv1.vv.item.E_LiquidItem;
import itv1.vv.item.PachkaSigItem;
import itv1.vv.item.PipeItem;
import itv1.vv.item.VapeItem;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1786;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ITV1Vice {
    /**
     * Namespace for all three registers and the logger name; the tooltip keys below use the same
     * itv1_vv prefix by hand, so a change here does not update them.
     */
    public static final String MOD_ID = "itv1_vv";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These register fields must stay above every RegistrySupplier field. Static fields initialise
     * top to bottom, so a supplier declared earlier would call register on a register that is
     * still null.
     */
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create(MOD_ID, class_7924.field_41254);
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(MOD_ID, class_7924.field_41197);
    public static final DeferredRegister<class_1761> TABS = DeferredRegister.create(MOD_ID, class_7924.field_44688);

    // ===== BLOCK =====
    public static final RegistrySupplier<class_2248> TOBACCO_BUSH_BLOCK = BLOCKS.register("tobacco_bush", () -> new TobaccoBushBlock(class_4970.class_2251.method_9630(class_2246.field_10182)));

    /**
     * Plain item whose only behaviour is one extra translated tooltip line. It is used for the
     * three tobacco stages and the empty pack, none of which set a stack size.
     */
    public static class CustomTooltipItem extends class_1792 {
        private final String tooltipKey;
        public CustomTooltipItem(class_1792.class_1793 properties, String tooltipKey) {
            super(properties);
            this.tooltipKey = tooltipKey;
        }
        @Override
        public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 tooltipFlag) {
            // A null or empty key adds nothing, so only the base lines show. The key line is added
            // before super runs, which puts it above the lines the parent adds.
            if (tooltipKey != null && !tooltipKey.isEmpty()) {
                tooltip.add(class_2561.method_43471(tooltipKey));
            }
            super.method_7851(stack, level, tooltip, tooltipFlag);
        }
    }

    public static final RegistrySupplier<class_1792> TABAK = ITEMS.register("tabak", () -> new CustomTooltipItem(new class_1792.class_1793(), "tooltip.itv1_vv.tabak"));
    public static final RegistrySupplier<class_1792> SUH_TABAK = ITEMS.register("suh_tabak", () -> new CustomTooltipItem(new class_1792.class_1793(), "tooltip.itv1_vv.suh_tabak"));
    public static final RegistrySupplier<class_1792> KREPKI_SUH_TABAK = ITEMS.register("krepki_suh_tabak", () -> new CustomTooltipItem(new class_1792.class_1793(), "tooltip.itv1_vv.krepki_suh_tabak"));
    
    public static final RegistrySupplier<class_1792> PACHKA_EMPTY = ITEMS.register("pachka_empty", () -> new CustomTooltipItem(new class_1792.class_1793(), "tooltip.itv1_vv.pachka_empty"));

    /**
     * Same tooltip rule as CustomTooltipItem. The five cigarette settings are passed unchanged to
     * CigaretteItem, and addEffect is then chained on the result in each factory.
     */
    public static class CigaretteTooltipItem extends CigaretteItem {
        private final String tooltipKey;
        public CigaretteTooltipItem(class_1792.class_1793 properties, int smokeDuration, boolean returnsButt, int cooldownTicks, String overdoseType, String tooltipKey) {
            super(properties, smokeDuration, returnsButt, cooldownTicks, overdoseType);
            this.tooltipKey = tooltipKey;
        }
        @Override
        public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 tooltipFlag) {
            if (tooltipKey != null && !tooltipKey.isEmpty()) {
                tooltip.add(class_2561.method_43471(tooltipKey));
            }
            super.method_7851(stack, level, tooltip, tooltipFlag);
        }
    }

    /**
     * Arguments after the properties are smoke duration 160, a butt returned, a 40-tick cooldown and
     * overdose type "nicotine"; each addEffect adds a potion effect with the given amplifier, where 0
     * is level one.
     */
    public static final RegistrySupplier<class_1792> SIGARETA_ARID = ITEMS.register("sigareta_arid", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(20), 160, true, 40, "nicotine", "tooltip.itv1_vv.sigareta_arid").addEffect(class_1294.field_5917, 0).addEffect(class_1294.field_5904, 0));
    /**
     * Longer than Arid, with a 200-tick smoke and a 50-tick cooldown. The first effect uses
     * amplifier 1, which is level two.
     */
    public static final RegistrySupplier<class_1792> SIGARETA_IMPERIAL = ITEMS.register("sigareta_imperial", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(20), 200, true, 50, "nicotine", "tooltip.itv1_vv.sigareta_imperial").addEffect(class_1294.field_5907, 1).addEffect(class_1294.field_5910, 0));
    public static final RegistrySupplier<class_1792> SIGARETA_REGENT = ITEMS.register("sigareta_regent", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(20), 160, true, 40, "nicotine", "tooltip.itv1_vv.sigareta_regent").addEffect(class_1294.field_5904, 1).addEffect(class_1294.field_5913, 0));
    /**
     * Sits between the standard brands and PREMIUM_SIGARA, with a 220-tick smoke and a 60-tick
     * cooldown, both effects at level one.
     */
    public static final RegistrySupplier<class_1792> SIGARETA_ROYALLEONE = ITEMS.register("sigareta_royalleone", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(20), 220, true, 60, "nicotine", "tooltip.itv1_vv.sigareta_royalleone").addEffect(class_1294.field_5924, 0).addEffect(class_1294.field_5914, 0));
    public static final RegistrySupplier<class_1792> SIGARETA_SIGI = ITEMS.register("sigareta_sigi", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(20), 160, true, 40, "nicotine", "tooltip.itv1_vv.sigareta_sigi").addEffect(class_1294.field_5925, 0).addEffect(class_1294.field_5926, 0));
    /**
     * Stacks only to 8, has the longest smoke time and cooldown and gives three effects at amplifier
     * 1, which is level two.
     */
    public static final RegistrySupplier<class_1792> PREMIUM_SIGARA = ITEMS.register("premium_sigara", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(8), 300, true, 80, "nicotine", "tooltip.itv1_vv.premium_sigara").addEffect(class_1294.field_5910, 1).addEffect(class_1294.field_5907, 1).addEffect(class_1294.field_5924, 1));
    /**
     * Returns no butt, unlike the other cigarettes, and stacks to 32 with a 20-tick cooldown.
     */
    public static final RegistrySupplier<class_1792> BICHOK = ITEMS.register("bichok", () -> new CigaretteTooltipItem(new class_1792.class_1793().method_7889(32), 160, false, 20, "nicotine", "tooltip.itv1_vv.bichok").addEffect(class_1294.field_5920, 1));
    /**
     * Both lighters are class_1786 items that differ only in the durability set through
     * method_7895: 96 uses for LIGHTER and 256 for ZIPPO.
     */
    public static final RegistrySupplier<class_1792> LIGHTER = ITEMS.register("lighter", () -> new class_1786(new class_1792.class_1793().method_7895(96)));
    public static final RegistrySupplier<class_1792> ZIPPO = ITEMS.register("zippo", () -> new class_1786(new class_1792.class_1793().method_7895(256)));

    /**
     * Pipe that adds one translated tooltip line above the pipe's own lines; both pipes pass 4 as
     * maxCharges.
     */
    public static class PipeTooltipItem extends PipeItem {
        private final String tooltipKey;
        public PipeTooltipItem(class_1792.class_1793 properties, int smokeDuration, int maxCharges, boolean isPremium, String tooltipKey) {
            super(properties, smokeDuration, maxCharges, isPremium);
            this.tooltipKey = tooltipKey;
        }
        @Override
        public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 tooltipFlag) {
            if (tooltipKey != null && !tooltipKey.isEmpty()) {
                tooltip.add(class_2561.method_43471(tooltipKey));
            }
            super.method_7851(stack, level, tooltip, tooltipFlag);
        }
    }

    /**
     * Durability and smoke time come from ModConfig.get() inside the lambda, so they are read when
     * the item is built, not at class load. That is why init() calls ModConfig.load() before
     * ITEMS.register(). false marks this pipe as non-premium.
     */
    public static final RegistrySupplier<class_1792> TRUBKA_1 = ITEMS.register("trubka_1", () -> new PipeTooltipItem(new class_1792.class_1793().method_7895(ModConfig.get().woodPipeDurability), ModConfig.get().woodPipeSmokeDuration, 4, false, "tooltip.itv1_vv.trubka_1"));
    public static final RegistrySupplier<class_1792> TRUBKA_2_PREM = ITEMS.register("trubka_2_prem", () -> new PipeTooltipItem(new class_1792.class_1793().method_7895(ModConfig.get().premiumPipeDurability), ModConfig.get().premiumPipeSmokeDuration, 4, true, "tooltip.itv1_vv.trubka_2_prem"));
	
	/**
	 * Each pack receives the cigarette's RegistrySupplier itself rather than its .get() value, so
	 * the cigarette need not exist yet when the pack is built. The last argument is 8 for every
	 * brand pack and 3 for the premium case.
	 */
	public static final RegistrySupplier<class_1792> PACHKA_ARID = ITEMS.register("pachka_arid", () -> new PachkaSigItem(new class_1792.class_1793(), SIGARETA_ARID, 8));
	public static final RegistrySupplier<class_1792> PACHKA_IMPERIAL = ITEMS.register("pachka_imperial", () -> new PachkaSigItem(new class_1792.class_1793(), SIGARETA_IMPERIAL, 8));
	public static final RegistrySupplier<class_1792> PACHKA_REGENT = ITEMS.register("pachka_regent", () -> new PachkaSigItem(new class_1792.class_1793(), SIGARETA_REGENT, 8));
	public static final RegistrySupplier<class_1792> PACHKA_ROYALLEONE = ITEMS.register("pachka_royalleone", () -> new PachkaSigItem(new class_1792.class_1793(), SIGARETA_ROYALLEONE, 8));
	public static final RegistrySupplier<class_1792> PACHKA_SIGI = ITEMS.register("pachka_sigi", () -> new PachkaSigItem(new class_1792.class_1793(), SIGARETA_SIGI, 8));
    public static final RegistrySupplier<class_1792> PREMIUM_PORTSIGARA = ITEMS.register("premium_portsigara", () -> new PachkaSigItem(new class_1792.class_1793(), PREMIUM_SIGARA, 3));
    /**
     * The two vapes are identical apart from their ids: each is a VapeItem with durability 75.
     */
    public static final RegistrySupplier<class_1792> PREMIUM_VAPE = ITEMS.register("premium_vape", () -> new VapeItem(new class_1792.class_1793().method_7895(75)));
    public static final RegistrySupplier<class_1792> BLACK_VAPE = ITEMS.register("black_vape", () -> new VapeItem(new class_1792.class_1793().method_7895(75)));
    
    /**
     * Each liquid stacks to 16 and is given a fixed English name string, which is not a
     * translation key, unlike the tooltips above.
     */
    public static final RegistrySupplier<class_1792> LIQUID_VALLEY = ITEMS.register("liquid_valley", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Valley Blend"));
    public static final RegistrySupplier<class_1792> LIQUID_ROYAL = ITEMS.register("liquid_royal", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Royal Leone"));
    public static final RegistrySupplier<class_1792> LIQUID_BERRY = ITEMS.register("liquid_berry", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Forest Berry Fusion"));
    public static final RegistrySupplier<class_1792> LIQUID_WATERMELON = ITEMS.register("liquid_watermelon", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Watermelon Chill"));
    public static final RegistrySupplier<class_1792> LIQUID_MANGO = ITEMS.register("liquid_mango", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Mango Peach"));
    public static final RegistrySupplier<class_1792> LIQUID_CAPPUCCINO = ITEMS.register("liquid_cappuccino", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Cappuccino Cream"));
    public static final RegistrySupplier<class_1792> LIQUID_MINT = ITEMS.register("liquid_mint", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Pure Mint"));
    public static final RegistrySupplier<class_1792> LIQUID_LEMON = ITEMS.register("liquid_lemon", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Sour Lemon"));
    public static final RegistrySupplier<class_1792> LIQUID_PINE = ITEMS.register("liquid_pine", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Pine Forest"));
    public static final RegistrySupplier<class_1792> LIQUID_BLUEBERRY = ITEMS.register("liquid_blueberry", () -> new E_LiquidItem(new class_1792.class_1793().method_7889(16), "Blueberry Energy"));
    
    /**
     * Item form of the bush; it shares the id tobacco_bush with the block but sits in the item
     * registry. Its factory calls TOBACCO_BUSH_BLOCK.get(), which only works once the block is
     * registered, so BLOCKS.register() runs before ITEMS.register().
     */
    public static final RegistrySupplier<class_1792> TOBACCO_BUSH = ITEMS.register("tobacco_bush", () -> new class_1747(TOBACCO_BUSH_BLOCK.get(), new class_1792.class_1793()));

    /**
     * The tab title is a literal text and is not translated. The icon and the entries are both
     * lambdas, so the items are looked up only when the tab asks for them, after registration.
     */
    public static final RegistrySupplier<class_1761> SMOKING_TAB = TABS.register("vice_tab", () -> class_1761.method_47307(class_1761.class_7915.field_41049, 0)
        .method_47321(class_2561.method_43470("[ITV1] Vice & Vices"))
        .method_47320(() -> new class_1799(TRUBKA_2_PREM.get()))
        .method_47317((displayParameters, output) -> {
            // Entries appear in exactly this order: the premium case and cigarette, then each
            // brand pack followed by its cigarette, then the butt, lighters and empty pack. An
            // item left out of this list is still registered, but it does not show in this tab.
            output.method_45421(PREMIUM_PORTSIGARA.get());
            output.method_45421(PREMIUM_SIGARA.get());
			output.method_45421(PACHKA_ARID.get());
            output.method_45421(SIGARETA_ARID.get());
            output.method_45421(PACHKA_IMPERIAL.get());
            output.method_45421(SIGARETA_IMPERIAL.get());
            output.method_45421(PACHKA_REGENT.get());
            output.method_45421(SIGARETA_REGENT.get());
            output.method_45421(PACHKA_ROYALLEONE.get());
            output.method_45421(SIGARETA_ROYALLEONE.get());
            output.method_45421(PACHKA_SIGI.get());
            output.method_45421(SIGARETA_SIGI.get());
            output.method_45421(BICHOK.get());
            output.method_45421(LIGHTER.get());
			output.method_45421(ZIPPO.get());
            output.method_45421(PACHKA_EMPTY.get());
            
            // Smoking devices come next, wood pipe before premium pipe, then the two vapes.
            output.method_45421(TRUBKA_1.get());
            output.method_45421(TRUBKA_2_PREM.get());
            output.method_45421(PREMIUM_VAPE.get());
            output.method_45421(BLACK_VAPE.get());

            // The ten liquids follow in the same order they are declared above.
            output.method_45421(LIQUID_VALLEY.get());
            output.method_45421(LIQUID_ROYAL.get());
            output.method_45421(LIQUID_BERRY.get());
            output.method_45421(LIQUID_WATERMELON.get());
            output.method_45421(LIQUID_MANGO.get());
            output.method_45421(LIQUID_CAPPUCCINO.get());
            output.method_45421(LIQUID_MINT.get());
            output.method_45421(LIQUID_LEMON.get());
            output.method_45421(LIQUID_PINE.get());
            output.method_45421(LIQUID_BLUEBERRY.get());

            // The tobacco chain comes last: the bush item, raw leaves, dried leaves and strong
            // dried leaves.
            output.method_45421(TOBACCO_BUSH.get());
            output.method_45421(TABAK.get());
            output.method_45421(SUH_TABAK.get());
            output.method_45421(KREPKI_SUH_TABAK.get());
        })
        .method_47324());

    /**
     * Entry point that must run once at start-up. It loads the config, registers blocks, items and
     * tabs, and then hooks up the interaction handler and trades.
     */
    public static void init() {
        // This must come before any register() call, because the pipe factories read
        // ModConfig.get() when they build their items.
        ModConfig.load();
        LOGGER.info("Initializing itv1_vv v3.4.1");

        // Blocks are registered first because the bush item's factory needs the block. Tabs come
        // after items, since their entries refer to the item suppliers.
        BLOCKS.register();
        ITEMS.register();
        TABS.register();
        // Runs only after registration, so the handler and trade code can rely on the items
        // already existing; registerModTrades only writes a log line.
        PlayerInteractHandler.register();
        ModTrades.registerModTrades();
    }
}
