/*
 * A pack with a stack size of one that stores its cigarette count in the stack's CigarettesLeft
 * tag and hands cigarettes out or takes them back. method_7888 and method_7836 both write maxCount
 * when the tag is missing. The tooltip and bar methods only read the tag and treat a missing one
 * as full. Sneaking while using takes one cigarette out. Plain use with the matching cigarette in
 * the other hand puts one back, and anything else yields method_22430.
 */
package itv1.vv.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class PachkaSigItem extends class_1792 {
    /**
     * Read on every use. A null result blocks both taking and returning cigarettes.
     */
    private final Supplier<class_1792> cigarItemSupplier;
    /**
     * Capacity of the pack, the starting count of a fresh pack, and the divisor for the bar width,
     * so it is expected to be positive.
     */
    private final int maxCount;

    public PachkaSigItem(class_1792.class_1793 properties, Supplier<class_1792> cigarItemSupplier, int maxCount) {
        // method_7889(1) limits the stack size to one, so each pack carries its own count tag.
        super(properties.method_7889(1));
        this.cigarItemSupplier = cigarItemSupplier;
        this.maxCount = maxCount;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean isSelected) {
        super.method_7888(stack, level, entity, slot, isSelected);
        // method_7948 creates the tag if it is absent, so any pack sitting in an inventory gets an
        // explicit CigarettesLeft.
        var nbt = stack.method_7948();
        if (!nbt.method_10545("CigarettesLeft")) {
            nbt.method_10569("CigarettesLeft", this.maxCount);
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 pkg = player.method_5998(hand);
        var nbt = pkg.method_7948();
        if (!nbt.method_10545("CigarettesLeft")) {
            nbt.method_10569("CigarettesLeft", this.maxCount);
        }
        // Read after the default is written, so a brand-new pack reads maxCount.
        int current = nbt.method_10550("CigarettesLeft");
        
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = player.method_5998(otherHand);
        
        // Returning is checked before taking: it needs no sneaking, the other hand holding exactly
        // this item, and a count below maxCount. A full pack skips this branch and, without
        // sneaking, ends at method_22430.
        class_1792 cigItem = cigarItemSupplier.get();
        
        // ВЕРНУТЬ сигарету в пачку ОБЫЧНЫМ правым кликом, держа её в другой руке
        if (!player.method_5715() && cigItem != null && otherStack.method_7909() == cigItem && current < maxCount) {
            if (!level.field_9236) {
                // For example, with maxCount 20 and current 19, the count becomes 20 and the
                // message shows 20/20.
                nbt.method_10569("CigarettesLeft", current + 1);
                // The cigarette is removed from the hand only for players without the field_7477
                // flag, but the count rises either way.
                if (!player.method_31549().field_7477) {
                    otherStack.method_7934(1);
                }
                player.method_7353(class_2561.method_43469("message.itv1_vv.returned_to_pack", current + 1, maxCount).method_27692(class_124.field_1060), true);
            }
            // Both sides return the same result; only the side where level.field_9236 is false
            // changes the count.
            return class_1271.method_22427(pkg);
        }

        // Забрать сигу (правый клик с Shift)
        if (player.method_5715()) {
            if (!level.field_9236) {
                // For example, current 1 becomes 0, one cigarette is given, and the message shows
                // 0/maxCount. A count of 0 or a null cigarette item gives the empty-pack message
                // instead.
                if (cigItem != null && current > 0) {
                    nbt.method_10569("CigarettesLeft", current - 1);
                    class_1799 cigStack = new class_1799(cigItem);
                    // If the inventory cannot take the cigarette, it is dropped rather than lost.
                    if (!player.method_31548().method_7394(cigStack)) {
                        player.method_7328(cigStack, false);
                    }
                    player.method_7353(class_2561.method_43469("message.itv1_vv.took_siga", current - 1, maxCount).method_27692(class_124.field_1080), true);
                } else {
                    player.method_7353(class_2561.method_43471("message.itv1_vv.empty_pachka").method_27692(class_124.field_1061), true);
                }
            }
            return class_1271.method_22427(pkg);
        } else {
            // Обычный клик пачкой просто ничего не делает
            return class_1271.method_22430(pkg);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        var nbt = stack.method_7969();
        // A pack without the tag shows as full, matching what method_7888 will write.
        int current = (nbt != null && nbt.method_10545("CigarettesLeft")) ? nbt.method_10550("CigarettesLeft") : this.maxCount;
        tooltip.add(class_2561.method_43469("tooltip.itv1_vv.cigarettes_left", current, this.maxCount).method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pachka_use"));
        tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pachka_use_2"));
        super.method_7851(stack, level, tooltip, flag);
    }

    @Override
    public boolean method_31567(class_1799 stack) { 
        var nbt = stack.method_7969();
        int current = (nbt != null && nbt.method_10545("CigarettesLeft")) ? nbt.method_10550("CigarettesLeft") : this.maxCount;
        // The bar appears only after at least one cigarette has been taken.
        return current < this.maxCount; 
    }
    
    @Override
    public int method_31569(class_1799 stack) { 
        var nbt = stack.method_7969();
        int current = (nbt != null && nbt.method_10545("CigarettesLeft")) ? nbt.method_10550("CigarettesLeft") : this.maxCount;
        // The width scales from 0 to 13 with how full the pack is; for example, 7 of 20 gives
        // round(4.55) = 5.
        return Math.round(13.0F * current / this.maxCount); 
    }
    
    @Override
    public int method_31571(class_1799 stack) { 
        // Fixed bar colour as an RGB hex value.
        return 0xFFAA00; 
    }
}
