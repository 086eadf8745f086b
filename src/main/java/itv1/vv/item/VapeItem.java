/*
 * Defines a held item that is filled from an E_LiquidItem in the other hand and then used, each
 * finished use applying flavor-dependent effects and spending one point of damage. method_7836
 * decides whether a click refills, starts a use or fails. During a use, method_7852 spawns
 * particles on the side where level.field_9236 is set, and method_7861 applies effects where it is
 * not. All methods share state through the stack's tag: VapeFlavor marks a filled vape and drives
 * effects, bar and tooltip, while LastUseTime and ConsecutivePuffs track quick repeated puffs for
 * the overdose rule.
 */
package itv1.vv.item;

import itv1.vv.config.ModConfig;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class VapeItem extends class_1792 {
    public VapeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        // Particles are only spawned where field_9236 is set, the same flag the other methods test
        // before changing tag data, so this method never alters the stack.
        if (level.field_9236) {
            // The puff appears 0.5 ahead along method_5720's x and z, at method_5751 above the
            // entity's y, and drifts straight up at 0.05 with no sideways speed.
            double x = livingEntity.method_23317() + livingEntity.method_5720().field_1352 * 0.5D;
            double y = livingEntity.method_23318() + livingEntity.method_5751();
            double z = livingEntity.method_23321() + livingEntity.method_5720().field_1350 * 0.5D;

            level.method_8406(class_2398.field_11251, x, y, z, 0.0D, 0.05D, 0.0D);
        }
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar shows only for a filled vape, one whose tag holds VapeFlavor.
        return stack.method_7985() && stack.method_7969().method_10545("VapeFlavor");
    }

    @Override
    public int method_31569(class_1799 stack) {
        // Scales remaining puffs to a width of 0 to 13: with damage 8 of 32, 13 - 8*13/32 = 9.75,
        // rounded to 10; at full damage it is 0.
        return Math.round(13.0F - stack.method_7919() * 13.0F / stack.method_7936());
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 vapeStack = player.method_5998(hand);

        // 冷却中时不开始使用电子烟
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(vapeStack);
        }

        // The refill source is only looked for in the hand not holding the vape.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = player.method_5998(otherHand);

        if (otherStack.method_7909() instanceof E_LiquidItem liquidItem) {
            // Tag and stack changes happen only where field_9236 is false, but the same success
            // result is returned on both sides; a refill overwrites any earlier flavor and never
            // starts a puff.
            if (!level.field_9236) {
                class_2487 tag = vapeStack.method_7948();
                tag.method_10582("VapeFlavor", liquidItem.getFlavorName());
                vapeStack.method_7974(0); // 加油后重置耐久度
                if (!player.method_31549().field_7477) {
                    otherStack.method_7934(1);
                }
            }
            return class_1271.method_22427(vapeStack);
        }

        // A use starts only for a flavored vape with damage below the maximum, so a spent vape
        // stays refused until a refill resets its damage to 0.
        if (vapeStack.method_7985()) {
            class_2487 tag = vapeStack.method_7969();
            if (tag != null && tag.method_10545("VapeFlavor")) {
                if (vapeStack.method_7919() < vapeStack.method_7936()) {
                    player.method_6019(hand);
                    return class_1271.method_22427(vapeStack);
                }
            }
        }

        return class_1271.method_22431(vapeStack);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (!level.field_9236 && entity instanceof class_1657 player) {
            class_2487 tag = stack.method_7948();
            String flavor = tag.method_10558("VapeFlavor");

            // Any flavor name not listed falls to default, which applies field_5916 at a lower
            // level than the overdose does.
            switch (flavor) {
                case "Pure Mint":
                case "Watermelon Chill":
                case "Pine Forest":
                    player.method_6092(new class_1293(class_1294.field_5904, 200, 0));
                    player.method_6092(new class_1293(class_1294.field_5917, 200, 0));
                    break;
                case "Blueberry Energy":
                case "Valley Blend":
                case "Royal Leone":
                    player.method_6092(new class_1293(class_1294.field_5907, 200, 0));
                    break;
                case "Sour Lemon":
                case "Mango Peach":
                case "Forest Berry Fusion":
                    player.method_6092(new class_1293(class_1294.field_5924, 100, 0));
                    break;
                case "Cappuccino Cream":
                    player.method_6092(new class_1293(class_1294.field_5904, 300, 1));
                    player.method_6092(new class_1293(class_1294.field_5909, 100, 0));
                    break;
                default:
                    player.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    break;
            }

            long lastUseTime = tag.method_10537("LastUseTime");
            long currentTime = level.method_8510();
            int consecutivePuffs = tag.method_10550("ConsecutivePuffs");

            // A puff less than 100 after the previous one extends the streak, otherwise it
            // restarts at 1: after a long pause, puffs at 1000, 1060 and 1150 count 1, 2 and 3.
            if (currentTime - lastUseTime < 100L) {
                consecutivePuffs++;
            } else {
                consecutivePuffs = 1;
            }

            tag.method_10544("LastUseTime", currentTime);
            tag.method_10569("ConsecutivePuffs", consecutivePuffs);

            // With overdose enabled, the third quick puff adds stronger effects and a 160 cooldown
            // instead of 40, and resets the count to 0, so three more quick puffs are needed to
            // trigger it again.
            if (ModConfig.isOverdoseEnabled() && consecutivePuffs >= 3) {
                player.method_6092(new class_1293(class_1294.field_5916, 200, 1));
                player.method_6092(new class_1293(class_1294.field_5911, 200, 0));
                player.method_7357().method_7906(this, 160);
                player.method_7353(class_2561.method_43471("message.itv1_vv.overdose"), true);
                tag.method_10569("ConsecutivePuffs", 0);
            } else {
                player.method_7357().method_7906(this, 40);
            }

            if (!player.method_31549().field_7477) {
                // One puff costs one point of damage; creative players never use any up. The last
                // puff leaves the vape spent at full damage, to be refilled, instead of breaking it.
                if (stack.method_7919() + 1 < stack.method_7936()) {
                    // Example with maximum 32: damage 30 becomes 31 here; on the next puff 31 + 1
                    // is not below 32, so damage is set straight to 32.
                    stack.method_7956(1, player, p -> p.method_20236(player.method_6058()));
                } else {
                    stack.method_7974(stack.method_7936());
                }
            }
        }

        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 tooltipFlag) {
        if (stack.method_7985() && (stack.method_7969() != null && stack.method_7969().method_10545("VapeFlavor"))) {
            String flavor = stack.method_7969().method_10558("VapeFlavor");
            tooltip.add(class_2561.method_43469("tooltip.itv1_vv.vape.flavor", flavor).method_27692(class_124.field_1075));

            int maxDurability = stack.method_7936();
            int currentDamage = stack.method_7919();
            // With maximum 32 and damage 5 the tooltip shows 27 of 32, the same margin method_7836
            // checks before starting a use.
            int remainingPuffs = maxDurability - currentDamage;

            tooltip.add(class_2561.method_43469("tooltip.itv1_vv.vape.durability", remainingPuffs, maxDurability).method_27692(class_124.field_1063));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.itv1_vv.vape.empty").method_27692(class_124.field_1061));
        }
        // The superclass lines are appended after the flavor or empty lines.
        super.method_7851(stack, level, tooltip, tooltipFlag);
    }
}
