/*
 * Bridges connectivity callbacks into a NetworkStateTracker. On every capability change or lost
 * network, it recomputes the full status from the tracker's ConnectivityManager and passes it to
 * the tracker's setState. The Network and capabilities arguments are only checked and are not used
 * to build the status. A lost network therefore yields whatever the currently active network
 * reports, not a fixed disconnected value.
 */
package constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.workinfo.Logger;

import runtime.Intrinsics;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final NetworkStateTracker tracker;

    public NetworkCallbackImpl(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Logger.get().getClass();
        int init = NetworkStateTag.INIT;
        capabilities.toString();
        NetworkStateTracker networkStateTracker = this.tracker;
        networkStateTracker.setState(NetworkStateTag.getNetworkState(networkStateTracker.connectivityManager));
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        Logger.get().getClass();
        int init = NetworkStateTag.INIT;
        NetworkStateTracker networkStateTracker = this.tracker;
        networkStateTracker.setState(NetworkStateTag.getNetworkState(networkStateTracker.connectivityManager));
    }
}
