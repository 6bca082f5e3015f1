/*
 * Forwards the application, the network list and the runPending flag unchanged to
 * AdConfigHolder.startNetworks, so the start can be posted rather than run inline. networks is
 * held by reference, so changes made to the list after construction are what startNetworks sees.
 */
package tasks;

import android.app.Application;

import adconfig.AdConfigHolder;

import java.util.ArrayList;

/**
 * Starts the ad networks from a posted message (kind 2).
 */
public final class StartAdTask implements Runnable {
    public final int kind;
    public final Application application;
    public final ArrayList networks;
    public final boolean runPending;

    public StartAdTask(int kind, Application application, ArrayList networks, boolean runPending) {
        this.kind = kind;
        this.application = application;
        this.networks = networks;
        this.runPending = runPending;
    }

    @Override
    public final void run() {
        AdConfigHolder.startNetworks(application, networks, runPending);
    }
}
