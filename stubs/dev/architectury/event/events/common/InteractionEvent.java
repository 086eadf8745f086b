// Stand-in for Architectury API's InteractionEvent: the entity interaction event the game fires when a
// player right-clicks an entity; not Architectury's code.
package dev.architectury.event.events.common;

import java.util.ArrayList;
import java.util.List;

import dev.architectury.event.EventResult;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

public final class InteractionEvent {
    public static final Event<InteractEntity> INTERACT_ENTITY = new Event<>();

    public interface InteractEntity {
        EventResult interact(class_1657 player, class_1297 entity, class_1268 hand);
    }

    public static final class Event<T> {
        private final List<T> listeners = new ArrayList<>();

        public void register(T listener) { listeners.add(listener); }

        public List<T> getListeners() { return listeners; }
    }

    /** Invokes every listener until one returns something other than pass. */
    public static EventResult interactEntity(class_1657 player, class_1297 entity, class_1268 hand) {
        for (InteractEntity listener : INTERACT_ENTITY.getListeners()) {
            EventResult result = listener.interact(player, entity, hand);
            if (!result.isPass()) return result;
        }
        return EventResult.pass();
    }
}
