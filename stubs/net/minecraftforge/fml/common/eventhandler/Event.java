/* Stand-in for FML's Event: base of all bus events, with cancellation for @Cancelable ones. */
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Not cancelable: " + getClass().getName());
        }
        canceled = cancel;
    }
}
