/*
 * Implements one ServiceConnection per binding kind. For kinds 2, 4 and 5 it links a
 * ServiceDeathRecipient to the returned binder and stores both on the owner, which is cast to the
 * type that kind expects. Other kinds connect without keeping anything. A failure while linking is
 * printed and swallowed, so the owner's fields stay as they were.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalmelin.active.companion.CompanionService;
import com.dalmelin.active.impl.ActiveService;
import com.dalmelin.active.start.ActiveStartProvider;

import app.active.ServiceDeathRecipient;

/**
 * The keep-alive bindings. kind 1: CompanionProvider binds CompanionService; 2: CompanionService
 * binds ActiveService; 3: ActiveProvider binds ActiveService; 4: ActiveService binds
 * CompanionService; 5: ActiveStartProvider binds ActiveService. For kinds 2, 4 and 5 the owner
 * watches the bound binder and rebinds when it dies (ServiceDeathRecipient).
 */
public final class ActiveServiceConnection implements ServiceConnection {
    public final Object owner;
    public final int kind;

    public ActiveServiceConnection(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder means there is nothing to watch, so the owner is left untouched.
        if (binder == null) {
            return;
        }
        try {
            switch (kind) {
                case 2: {
                    CompanionService service = (CompanionService) owner;
                    ServiceDeathRecipient recipient = new ServiceDeathRecipient(service, 0);
                    // IBinder.linkToDeath throws a RemoteException if the remote process has
                    // already died. Linking before the fields are assigned means a failed link
                    // stores nothing.
                    binder.linkToDeath(recipient, 0);
                    service.linkedBinder = binder;
                    service.deathRecipient = recipient;
                    return;
                }
                case 4: {
                    ActiveService service = (ActiveService) owner;
                    ServiceDeathRecipient recipient = new ServiceDeathRecipient(service, 1);
                    binder.linkToDeath(recipient, 0);
                    service.linkedBinder = binder;
                    service.deathRecipient = recipient;
                    return;
                }
                case 5: {
                    ActiveStartProvider provider = (ActiveStartProvider) owner;
                    ServiceDeathRecipient recipient = new ServiceDeathRecipient(provider, 2);
                    binder.linkToDeath(recipient, 0);
                    provider.binder = binder;
                    provider.startTracker = recipient;
                    return;
                }
                // Kinds 1, 3 and any unknown kind keep no binder and register no death watch.
                default:
                    return;
            }
        } catch (Exception e) {
            // The bound process is already gone: the binding is rebound on the next check.
            e.printStackTrace();
        }
    }

    /**
     * The bound process died; the death recipient linked above schedules the rebind.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
