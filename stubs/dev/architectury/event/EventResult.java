// Stand-in for Architectury API's EventResult: whether a listener lets the event go on.
package dev.architectury.event;

/**
 * Architectury's interruptFalse and interruptDefault are absent here.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult INTERRUPT_TRUE = new EventResult(true);
    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    public static EventResult pass() { return PASS; }

    public static EventResult interruptTrue() { return INTERRUPT_TRUE; }

    public boolean isPass() { return !interrupts; }

    @Override
    public String toString() { return interrupts ? "interrupt true" : "pass"; }
}
