/*
 * One-method callback. DateTimeDialog calls it once the last picker step is confirmed, and never
 * calls it if no listener is set.
 */
package picker;

/** Gets the time picked in a DateTimeDialog, in epoch milliseconds. */
public interface DateTimeListener {
    void onTimeSelected(long millis);
}
