/*
 * A smokable item that can only be used while an igniter is in either hand, shows particles during
 * use, and acts when the use finishes. On finishing it applies its configured effects, a cooldown,
 * an overdose penalty for quick repeats, consumption and an optional butt item. method_7836 checks
 * the igniter and starts the use, method_7852 spawns particles on the client side during use, and
 * method_7861 produces the server-side outcome. The static map of last-finish times is shared by
 * every CigaretteItem instance, so smoking one kind of cigarette counts toward another kind's
 * overdose window. PlayerInteractHandler reads the igniter tag keys and PipeItem calls
 * isIgniterStack.
 */
package itv1.vv.item;

import itv1.vv.ITV1Vice;
import itv1.vv.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class CigaretteItem extends class_1792 {

    /**
     * Maps each effect to its amplifier and is filled by chained addEffect calls. Adding the same
     * effect again overwrites its amplifier rather than stacking, and every effect uses the single
     * duration field.
     */
    private final Map<class_1291, Integer> effects = new HashMap<>();
    private final int duration;
    private final boolean returnsButt;
    private final int cooldownTicks;
    private final String overdoseType;
    public static final class_6862<class_1792> IGNITERS_TAG_C = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "tools/igniters"));
    public static final class_6862<class_1792> IGNITERS_TAG_LIGHTERS = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "lighters"));
    public static final class_6862<class_1792> IGNITERS_TAG_MOD = class_6862.method_40092(class_7924.field_41197, new class_2960(ITV1Vice.MOD_ID, "igniters"));

    /**
     * Stores, per player UUID, the level time (method_8510) of that player's last finished
     * cigarette. Each finish overwrites the entry, and this class never removes one.
     */
    private static final Map<UUID, Long> LAST_SMOKE_TIME = new HashMap<>();

    public CigaretteItem(class_1792.class_1793 properties, int duration, boolean returnsButt, int cooldownTicks, String overdoseType) {
        super(properties);
        this.duration = duration;
        this.returnsButt = returnsButt;
        this.cooldownTicks = cooldownTicks;
        this.overdoseType = overdoseType;
    }

    /**
     * Returns this so several effects can be chained when the item is built.
     */
    public CigaretteItem addEffect(class_1291 effect, int amplifier) {
        this.effects.put(effect, amplifier);
        return this;
    }

    /**
     * Use time is fixed at 32 ticks whatever duration is; duration only sets how long the effects
     * last.
     */
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952; 
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32; 
    }

    // Проверка на зажигалку (ванильная, своя или любая с любого мода, если в тегах)
    public static boolean isIgniterStack(class_1799 stack) {
        // Matches field_8884 and field_8814 by item, the mod's LIGHTER and ZIPPO, or anything in
        // one of the three tags. It is static so PipeItem can use it without a cigarette instance.
        if (stack.method_7960()) return false;
        return stack.method_31574(class_1802.field_8884) 
            || stack.method_31574(class_1802.field_8814) 
            || stack.method_31574(ITV1Vice.LIGHTER.get()) 
            || stack.method_31574(ITV1Vice.ZIPPO.get())
            || stack.method_31573(IGNITERS_TAG_C)
            || stack.method_31573(IGNITERS_TAG_LIGHTERS)
            || stack.method_31573(IGNITERS_TAG_MOD);
    }
    
    /**
     * Instance hook used by method_7836, so a subclass can override it to change which items light
     * this cigarette.
     */
    protected boolean isIgniter(class_1799 stack) {
        return isIgniterStack(stack);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // If either hand passes isIgniter, smoking may start.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = player.method_5998(otherHand);

        // Без зажигалки в руках закурить нельзя
        if (!isIgniter(otherStack) && !isIgniter(stack)) {
            if (!level.field_9236) {
                player.method_7353(class_2561.method_43471("message.itv1_vv.need_lighter").method_27692(class_124.field_1061), true);
            }
            // Returns method_22431 without calling method_6019, so the use never starts and
            // method_7861 is never reached.
            return class_1271.method_22431(stack);
        }

        // Ставим в позу курения
        player.method_6019(hand);

        // Звук зажигалки
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15145, class_3419.field_15248, 0.6F, 1.2F);

        // Портим зажигалку
        if (!level.field_9236 && !player.method_31549().field_7477) {
            // A damageable igniter in the other hand loses one durability; otherwise a field_8814
            // stack there loses one item. Only the other hand's stack is charged, so an igniter in
            // the cigarette's own hand is never used up.
            if (otherStack.method_7963() && isIgniter(otherStack)) {
                otherStack.method_7956(1, player, e -> e.method_20236(otherHand));
            } else if (otherStack.method_31574(class_1802.field_8814) && isIgniter(otherStack)) {
                otherStack.method_7934(1); 
            }
        }

        // Returns method_22427 after starting the use, which runs for 32 ticks before method_7861.
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseTicks) {
        if (level.field_9236) {
            // ВИЗУАЛ: дым и огонёк на кончике сигареты
            double x = livingEntity.method_23317() + livingEntity.method_5720().field_1352 * 0.4;
            // The particle origin is 0.4 blocks ahead along the horizontal look components and at
            // the method_5751 offset minus 0.1 above the feet position.
            double y = livingEntity.method_23318() + livingEntity.method_5751() - 0.1;
            double z = livingEntity.method_23321() + livingEntity.method_5720().field_1350 * 0.4;
            
            // Огонек в начале затяжки
            if (remainingUseTicks > 25) {
                // remainingUseTicks counts down from the 32-tick use time, so this ember appears
                // only while more than 25 ticks remain, about the first seven ticks.
                level.method_8406(class_2398.field_11240, x, y, z, 0.0, 0.01, 0.0);
            }
            // Мощный клубящийся дым
            level.method_8406(class_2398.field_11251, x, y, z, 0.0, 0.04, 0.0);
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // The whole outcome runs only where level.field_9236 is false, and every configured effect
        // gets the same duration.
        if (!level.field_9236) {
            effects.forEach((effect, amp) -> entity.method_6092(new class_1293(effect, this.duration, amp)));
            
            if (entity instanceof class_1657 player) {
                // A cooldownTicks of zero or less sets no normal cooldown.
                if (this.cooldownTicks > 0) {
                    player.method_7357().method_7906(this, this.cooldownTicks);
                }

                UUID playerId = player.method_5667();
                long currentTime = level.method_8510();
                long lastSmokeTime = LAST_SMOKE_TIME.getOrDefault(playerId, 0L);

                // Проверка на передоз: повторное курение раньше чем через 8 секунд
                if (ModConfig.isOverdoseEnabled() && lastSmokeTime > 0 && lastSmokeTime <= currentTime && (currentTime - lastSmokeTime < 160L)) {
                    // lastSmokeTime > 0 skips a player's first smoke, and lastSmokeTime <=
                    // currentTime skips a stored time later than now. For example, with a last
                    // finish at 1000 and now 1100, the gap is 100, which is under 160, so the
                    // three penalties apply.
                    player.method_6092(new class_1293(class_1294.field_5920, 140, 1));
                    player.method_6092(new class_1293(class_1294.field_5916, 160, 0));
                    player.method_6092(new class_1293(class_1294.field_5911, 200, 0));
                    player.method_7353(class_2561.method_43471("message.itv1_vv.nicotine_overdose").method_27692(class_124.field_1061), true);
                    // This is set after the normal cooldown, so 160 ticks is the last cooldown
                    // value set for this item.
                    player.method_7357().method_7906(this, 160);
                }
                
                // The time is recorded after the check, so this smoke becomes the reference for
                // the next one whether or not it caused an overdose.
                LAST_SMOKE_TIME.put(playerId, currentTime);

                // Players with the field_7477 flag keep the cigarette and get no butt.
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                    
                    // Отдаем бычок, если он предусмотрен и включён в конфиге
                    if (this.returnsButt && ModConfig.isButtDropEnabled()) {
                        class_1799 butt = new class_1799(ITV1Vice.BICHOK.get());
                        // If method_7394 cannot place the butt in the inventory, method_7328 drops
                        // it instead.
                        if (!player.method_31548().method_7394(butt)) {
                            player.method_7328(butt, false);
                        }
                    }
                }
            }
        }
        // Returns the same stack object, already shrunk, as the result of the finished use.
        return stack;
    }
}
