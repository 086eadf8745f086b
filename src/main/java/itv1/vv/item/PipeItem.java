/*
 * A reusable pipe that is packed with one of three tobacco items and then smoked for a number of
 * charges. Its state lives in the stack's Tobacco, TobaccoType and Charges tags. method_7836
 * either packs an empty pipe from the other hand or, once packed and with an igniter or the
 * field_7477 flag, starts a 32-tick use. method_7861 then applies effects chosen by tobacco type,
 * checks the overdose window, spends one charge and sets a 50-tick cooldown. The overdose map is
 * separate from CigaretteItem's, so pipe and cigarette smokes do not count toward each other's
 * window.
 */
package itv1.vv.item;

import itv1.vv.ITV1Vice;
import itv1.vv.config.ModConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class PipeItem extends class_1792 {

    /**
     * Effect length in ticks. Raw tobacco's effect and the strong blend's third effect last half
     * as long.
     */
    private final int smokeDuration;
    /**
     * Charges written on each packing; also the value at which the bar is full.
     */
    private final int maxCharges;
    /**
     * Raises the amplifier of field_5907 for dry and strong tobacco and of field_5910 for strong
     * tobacco by one.
     */
    private final boolean isPremium;
    /**
     * Tag key for pipe items; this class does not read it.
     */
    public static final class_6862<class_1792> PIPES_TAG = class_6862.method_40092(class_7924.field_41197, new class_2960(ITV1Vice.MOD_ID, "pipes"));
    /**
     * Last finish time per player UUID, shared by every PipeItem instance.
     */
    private static final Map<UUID, Long> LAST_SMOKE_TIME = new HashMap<>();

    public PipeItem(class_1792.class_1793 properties, int smokeDuration, int maxCharges, boolean isPremium) {
        super(properties.method_7895(0));
        this.smokeDuration = smokeDuration;
        this.maxCharges = maxCharges;
        this.isPremium = isPremium;
    }

    /**
     * Uses the field_8953 use action, where CigaretteItem uses field_8952.
     */
    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }

    @Override
    public int method_7881(class_1799 stack) { return 32; }

    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar shows only while the pipe is packed and below maxCharges, so a freshly packed
        // pipe shows no bar.
        if (stack.method_7985()) {
            class_2487 tag = stack.method_7969();
            if (tag != null && tag.method_10577("Tobacco")) {
                int charges = tag.method_10550("Charges");
                return charges < maxCharges; // Полоска видна, если зарядов осталось меньше максимума
            }
        }
        return false;
    }

    @Override
    public int method_31569(class_1799 stack) {
        if (stack.method_7985()) {
            class_2487 tag = stack.method_7969();
            if (tag != null) {
                int charges = tag.method_10550("Charges");
                // Math.max prevents division by zero. For example, 2 of 3 charges gives
                // round(8.67) = 9.
                return Math.round(13.0F * charges / Math.max(1, maxCharges));
            }
        }
        // A stack without a tag reports the full 13, though method_31567 hides the bar in that
        // case.
        return 13;
    }

    @Override
    public int method_31571(class_1799 stack) {
        return 0xD4A373; // Цвет полоски (коричневый)
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseTicks) {
        if (level.field_9236) {
            // Smoke appears 0.5 blocks ahead along the horizontal look components at the
            // method_5751 offset, and only on the client side.
            double x = livingEntity.method_23317() + livingEntity.method_5720().field_1352 * 0.5;
            double y = livingEntity.method_23318() + livingEntity.method_5751();
            double z = livingEntity.method_23321() + livingEntity.method_5720().field_1350 * 0.5;
            level.method_8406(class_2398.field_11251, x, y, z, 0.0, 0.05, 0.0);
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 pipeStack = player.method_5998(hand);
        
        // While the pipe is on cooldown, it can be neither packed nor smoked.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(pipeStack);
        }

        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = player.method_5998(otherHand);

        // method_7948 creates the tag during this call, so even a click that fails leaves a tag on
        // the pipe.
        class_2487 tag = pipeStack.method_7948();
        boolean isPacked = tag.method_10577("Tobacco");

        if (!isPacked) {
            // НАБИВКА ТРУБКИ
            String tobaccoType = "";
            // An empty string means no tobacco matched. Only the other hand is checked, and only
            // TABAK, SUH_TABAK and KREPKI_SUH_TABAK qualify.
            if (otherStack.method_7909() == ITV1Vice.TABAK.get()) tobaccoType = "raw";
            else if (otherStack.method_7909() == ITV1Vice.SUH_TABAK.get()) tobaccoType = "dry";
            else if (otherStack.method_7909() == ITV1Vice.KREPKI_SUH_TABAK.get()) tobaccoType = "strong";

            if (!tobaccoType.isEmpty()) {
                // Packing sets full charges and uses one tobacco item unless the player has the
                // field_7477 flag. The tag is written only where level.field_9236 is false.
                if (!level.field_9236) {
                    tag.method_10556("Tobacco", true);
                    tag.method_10582("TobaccoType", tobaccoType);
                    tag.method_10569("Charges", maxCharges);
                    if (!player.method_31549().field_7477) otherStack.method_7934(1);
                    player.method_7353(class_2561.method_43471("message.itv1_vv.pipe_packed").method_27692(class_124.field_1060), true);
                }
                return class_1271.method_22427(pipeStack);
            }
            
            if (!level.field_9236) {
                player.method_7353(class_2561.method_43471("message.itv1_vv.pipe_empty").method_27692(class_124.field_1061), true);
            }
            // The pipe is not packed and no tobacco is in the other hand, so the use fails with a
            // message.
            return class_1271.method_22431(pipeStack);
        } else {
            // КУРЕНИЕ ТРУБКИ
            boolean hasIgniter = player.method_31549().field_7477 || CigaretteItem.isIgniterStack(otherStack);

            // Unlike with cigarettes, the igniter here is only checked and is never damaged or
            // used up.
            if (!hasIgniter) {
                if (!level.field_9236) {
                    player.method_7353(class_2561.method_43471("message.itv1_vv.no_lighter").method_27692(class_124.field_1061), true);
                }
                return class_1271.method_22431(pipeStack);
            }
            
            // Starts the 32-tick use; method_7861 runs when the use completes.
            player.method_6019(hand);
            return class_1271.method_22428(pipeStack);
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (!level.field_9236 && entity instanceof class_1657 player) {
            class_2487 tag = stack.method_7948();
            // An empty or unknown type matches no case, so no type effects apply, but the overdose
            // check, the charge use and the cooldown still run.
            String tobaccoType = tag.method_10558("TobaccoType");

            int amplifier = isPremium ? 1 : 0; // Премиум трубка даёт +1 уровень

            // For example, with smokeDuration 600 and a premium pipe, strong tobacco gives
            // field_5907 at amplifier 2 and field_5910 at 1 for 600 ticks, plus field_5924 at 0
            // for 300 ticks.
            switch (tobaccoType) {
                case "raw":
                    player.method_6092(new class_1293(class_1294.field_5911, smokeDuration / 2, 0));
                    break;
                case "dry":
                    player.method_6092(new class_1293(class_1294.field_5907, smokeDuration, amplifier));
                    player.method_6092(new class_1293(class_1294.field_5917, smokeDuration, 0));
                    break;
                case "strong":
                    player.method_6092(new class_1293(class_1294.field_5907, smokeDuration, amplifier + 1));
                    player.method_6092(new class_1293(class_1294.field_5910, smokeDuration, amplifier));
                    player.method_6092(new class_1293(class_1294.field_5924, smokeDuration / 2, 0));
                    break;
            }

            UUID playerId = player.method_5667();
            long currentTime = level.method_8510();
            long lastSmokeTime = LAST_SMOKE_TIME.getOrDefault(playerId, 0L);

            // Uses the same 160-tick window as cigarettes, but the third penalty has amplifier 1
            // here and no extra overdose cooldown is set.
            if (ModConfig.isOverdoseEnabled() && lastSmokeTime > 0 && lastSmokeTime <= currentTime && (currentTime - lastSmokeTime < 160L)) {
                player.method_6092(new class_1293(class_1294.field_5920, 140, 1));
                player.method_6092(new class_1293(class_1294.field_5916, 160, 0));
                player.method_6092(new class_1293(class_1294.field_5911, 200, 1));
                player.method_7353(class_2561.method_43471("message.itv1_vv.nicotine_overdose").method_27692(class_124.field_1061), true);
            }
            
            LAST_SMOKE_TIME.put(playerId, currentTime);
            
            // A missing Charges reads as 0, so it also resets the pipe. For example, 1 becomes 0
            // and the pipe returns to unpacked with an empty type, while 3 becomes 2 and is simply
            // stored.
            int charges = tag.method_10550("Charges") - 1;
            if (charges <= 0) {
                tag.method_10556("Tobacco", false);
                tag.method_10582("TobaccoType", "");
                tag.method_10569("Charges", 0);
                player.method_7353(class_2561.method_43471("message.itv1_vv.pipe_burnt_out").method_27692(class_124.field_1080), true);
            } else {
                tag.method_10569("Charges", charges);
            }
            
            // Every finished smoke puts this pipe item on a 50-tick cooldown, which method_7836
            // checks first.
            player.method_7357().method_7906(this, 50);
        }
        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // method_7985 guards the method_7969 read, and the pipe counts as packed only if Tobacco
        // is true.
        boolean isPacked = stack.method_7985() && stack.method_7969().method_10577("Tobacco");
        if (isPacked && stack.method_7969() != null) {
            class_2487 tag = stack.method_7969();
            int charges = tag.method_10550("Charges");
            String type = tag.method_10558("TobaccoType");
            tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pipe.packed").method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43469("tooltip.itv1_vv.pipe.charges", charges, maxCharges).method_27692(class_124.field_1054));
            // The stored type is appended to the translation key, so raw, dry and strong each get
            // their own line.
            tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pipe.tobacco_type." + type).method_27692(class_124.field_1075));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pipe.empty").method_27692(class_124.field_1061));
        }
        // The packing hint is shown whether or not the pipe is packed.
        tooltip.add(class_2561.method_43471("tooltip.itv1_vv.pipe.how_to_pack").method_27692(class_124.field_1080));
        super.method_7851(stack, level, tooltip, flag);
    }
}
