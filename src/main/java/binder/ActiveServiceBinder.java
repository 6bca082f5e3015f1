/*
 * Holds the ActiveService that created it in a public field, so code that gets this binder object
 * can reach the service directly.
 */
package binder;

import android.os.Binder;

import com.dalmelin.active.impl.ActiveService;

/**
 * ActiveService's binder. It has no methods: the binding itself keeps the service alive, and its
 * death tells the other side to rebind.
 */
public final class ActiveServiceBinder extends Binder {
    public final ActiveService service;

    public ActiveServiceBinder(ActiveService service) {
        this.service = service;
    }
}
