package itv1.vv.item;

import net.minecraft.class_1792;

/**
 * E-liquid that refills a vape; the flavor name is written into the vape as it is.
 */
public class E_LiquidItem extends class_1792 {
    /**
     * Kept as given, not a translation key; the tests expect liquid_cappuccino to write Cappuccino
     * Cream.
     */
    private final String flavorName;

    public E_LiquidItem(class_1792.class_1793 settings, String flavorName) {
        super(settings);
        this.flavorName = flavorName;
    }

    public String getFlavorName() {
        return flavorName;
    }
}
