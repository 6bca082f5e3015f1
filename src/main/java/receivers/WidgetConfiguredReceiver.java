/*
 * Logs one "WidgetConfigured" analytics event per received intent whose action is
 * "action_widget_configured". A null intent or any other action does nothing. A repeated broadcast
 * logs the event again.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.Analytics;

/**
 * Receives "action_widget_configured", sent back by the launcher once the user has pinned the
 * widget, and logs it.
 */
public final class WidgetConfiguredReceiver extends BroadcastReceiver {

    public final int kind;

    public WidgetConfiguredReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "action_widget_configured".equals(intent.getAction())) {
            Analytics.logEvent("WidgetConfigured");
        }
    }
}
