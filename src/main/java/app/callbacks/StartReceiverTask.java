/*
 * Runnable that starts ActiveService by an explicit class and this app's package. Any failure is
 * printed and swallowed, so the thread that runs it carries on.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.dalmelin.active.impl.ActiveService;

/**
 * Posted by ActiveStartProvider after it bound ActiveService (kind 2): starts ActiveService, which
 * then runs in the foreground with the keep-alive notification.
 */
public final class StartReceiverTask implements Runnable {
    public final Context context;

    public StartReceiverTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(context, ActiveService.class);
            // setPackage limits the intent to this app's own package, on top of naming the class.
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {
            // A start from the background can be refused; the binding keeps the service up.
            e.printStackTrace();
        }
    }
}
