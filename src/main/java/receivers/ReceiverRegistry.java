/*
 * A single static ReceiverHolder, created at class load and shared across the process.
 */
package receivers;

/**
 * The app-wide holder of the widget-confirmation receiver.
 */
public final class ReceiverRegistry {

    public static final ReceiverHolder HOLDER = new ReceiverHolder();
}
