/*
 * Binder death on a linked service becomes a rescheduled check on one of three owner kinds, chosen
 * by the type code given at construction. Each branch subtracts the owner's recorded timestamp
 * from the current time and compares the result with restartDelay. The setting is read again at
 * every death, so a changed value applies to the next one. Type 0 works directly on the companion
 * service's main handler. Any other type hands the chosen delay to the owner's own scheduling
 * method.
 */
package app.active;

import android.content.ComponentCallbacks2;
import android.os.Handler;
import android.os.IBinder;

import com.dalmelin.active.companion.CompanionService;
import com.dalmelin.active.impl.ActiveService;
import com.dalmelin.active.start.ActiveStartProvider;

import config.ActiveSettings;

import app.dispatch2.DispatchRunnable;

/**
 * Reacts to a linked binder dying by scheduling the owner's follow-up work: after the configured
 * delay when the owner started within that delay, otherwise at once.
 */
public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    /**
     * Selects the branch in binderDied and must match the class of target: 0 needs a
     * CompanionService, 1 an ActiveService, any other value an ActiveStartProvider, or the cast
     * throws ClassCastException.
     */
    public final int type;
    public final ComponentCallbacks2 target;

    public ServiceDeathRecipient(ComponentCallbacks2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        int type = this.type;
        ComponentCallbacks2 target = this.target;
        switch (type) {
            case 0:
                {
                    CompanionService service = (CompanionService) target;
                    long delay = ActiveSettings.getInstance().restartDelay;
                    long elapsed = System.currentTimeMillis() - service.lastConnectTime;
                    Handler handler = service.mainHandler;
                    // Example with restartDelay 5000: a connect 3000 ms ago posts the runnable
                    // 5000 ms out, while one 8000 ms ago posts it with no delay.
                    if (elapsed <= delay) {
                        // A null token clears every pending callback and message on this handler,
                        // so repeated deaths leave one queued DispatchRunnable instead of stacking
                        // several.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new DispatchRunnable(service, 14), delay);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new DispatchRunnable(service, 14), 0L);
                    }
                    return;
                }
            case 1:
                {
                    ActiveService service = (ActiveService) target;
                    long delay = ActiveSettings.getInstance().restartDelay;
                    if (System.currentTimeMillis() - service.lastStartTime <= delay) {
                        service.scheduleCheck(delay);
                    } else {
                        service.scheduleCheck(0L);
                    }
                    return;
                }
            // Reached for every type other than 0 and 1; the provider's delayMillis field serves
            // as the timestamp subtracted from now.
            default:
                {
                    ActiveStartProvider provider = (ActiveStartProvider) target;
                    long delay = ActiveSettings.getInstance().restartDelay;
                    if (System.currentTimeMillis() - provider.delayMillis <= delay) {
                        provider.scheduleDelayed(delay);
                    } else {
                        provider.scheduleDelayed(0L);
                    }
                    return;
                }
        }
    }
}
