package itv1.vv.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The tobacco bush, a plant block placed from its block item.
 */
public class TobaccoBushBlock extends class_2248 {
    /**
     * Passes the settings through unchanged; the block adds no behavior of its own.
     */
    public TobaccoBushBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
