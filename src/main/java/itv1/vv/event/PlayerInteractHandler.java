/*
 * Lets a sneaking player holding an igniter light a cigarette that another player is holding. The
 * listener finds the target's hand with a CigaretteItem and starts the target's use of it. That
 * use then runs through CigaretteItem as if the target had started it. A sound plays, and on the
 * side where level.field_9236 is false the igniter loses durability and both players get a
 * message. Any interaction that does not match passes through unchanged.
 */
package itv1.vv.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;

import itv1.vv.item.CigaretteItem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class PlayerInteractHandler {
    /**
     * Adds one listener to Architectury's INTERACT_ENTITY event, which receives the acting player,
     * the clicked entity and the hand used.
     */
    public static void register() {
        InteractionEvent.INTERACT_ENTITY.register((player, entity, hand) -> {
            class_1937 level = player.method_37908();
            
            // ✅ Проверка на Shift + правый клик по другому игроку
            if (player.method_5715() && entity instanceof class_1657 targetPlayer) {
                // Only the clicking hand is checked for an igniter. An igniter in the other hand
                // does not count here, unlike CigaretteItem.method_7836, which accepts either
                // hand.
                class_1799 lighterStack = player.method_5998(hand);
                if (isIgniter(lighterStack)) {
                    // Tries the target's field_5808 hand first and switches to field_5810 only if
                    // that hand holds no cigarette. If neither hand does, targetStack ends as the
                    // second hand's stack and the instanceof check below fails.
                    class_1268 targetHand = class_1268.field_5808;
                    class_1799 targetStack = targetPlayer.method_5998(targetHand);
                    if (!(targetStack.method_7909() instanceof CigaretteItem)) {
                        targetHand = class_1268.field_5810;
                        targetStack = targetPlayer.method_5998(targetHand);
                    }
                    
                    class_1792 targetItem = targetStack.method_7909();
                    if (targetItem instanceof CigaretteItem cigaretteItem) {
                        // If the target's cooldown tracker reports this cigarette item, or
                        // method_6115 is true for the target, the click falls through to pass().
                        // Otherwise method_6019 starts the target's use, and CigaretteItem's use
                        // methods then run for the target.
                        if (!targetPlayer.method_7357().method_7904(cigaretteItem) && !targetPlayer.method_6115()) {
                            // 🔹 Запускаем у партнёра использование сигареты
                            targetPlayer.method_6019(targetHand);
                            
                            // 🔊 Звук
                            level.method_43128(null, targetPlayer.method_23317(), targetPlayer.method_23318(), targetPlayer.method_23321(),
                                               class_3417.field_15145, class_3419.field_15248, 0.6F, 1.2F);
                            
                            
                            // The use start and the sound run on both sides, but durability loss
                            // and messages run only where level.field_9236 is false.
                            if (!level.field_9236) {
                                // Players whose method_31549().field_7477 flag is set pay no
                                // durability, and non-damageable igniters are never charged.
                                if (!player.method_31549().field_7477 && lighterStack.method_7963()) {
                                    lighterStack.method_7956(1, player, e -> e.method_20236(hand));
                                }
                                player.method_7353(class_2561.method_43469("message.itv1_vv.lit_up_partner", targetPlayer.method_5820())
                                    .method_27692(class_124.field_1060), true);
                                targetPlayer.method_7353(class_2561.method_43469("message.itv1_vv.partner_lit_you", player.method_5820())
                                    .method_27692(class_124.field_1060), true);
                            }
                            
                            // interruptTrue consumes the interaction, so no further handling of
                            // this click takes place.
                            return EventResult.interruptTrue();
                        }
                    }
                }
            }
            // Every other case returns pass, so normal entity interaction proceeds.
            return EventResult.pass();
        });
    }
    
    // Вспомогательный метод для проверки зажигалок
    private static boolean isIgniter(class_1799 stack) {
        // Unlike CigaretteItem.isIgniterStack, this omits field_8814 and the mod's LIGHTER and
        // ZIPPO items, so those count here only if they are in one of the three tags. An empty
        // stack is rejected before any comparison.
        if (stack.method_7960()) return false;
        return stack.method_31574(class_1802.field_8884) 
            || stack.method_31573(CigaretteItem.IGNITERS_TAG_C) 
            || stack.method_31573(CigaretteItem.IGNITERS_TAG_LIGHTERS) 
            || stack.method_31573(CigaretteItem.IGNITERS_TAG_MOD);
    }
}
