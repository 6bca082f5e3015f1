/*
 * Runs the network tracker's tag setup once when the class initializes. It also builds a
 * NetworkStatus from a ConnectivityManager with four flags: connected, validated, metered and not
 * roaming, in that constructor order.
 */
package constraints;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.workinfo.Logger;

import connectivity.MeteredNetworks;

import netcompat.ActiveNetworkCompat;
import netcompat.CapabilitiesCompat;

import netstate.NetworkStatus;

import runtime.Intrinsics;

public abstract class NetworkStateTag {

    public static final int INIT;

    static {
        INIT = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("NetworkStateTracker"), "tagWithPrefix(\"NetworkStateTracker\")");
    }

    public static final NetworkStatus getNetworkState(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, both connected and not-roaming come out false.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean isValidated;
        try {
            NetworkCapabilities networkCapabilities = CapabilitiesCompat.getCapabilities(connectivityManager, ActiveNetworkCompat.getActiveNetwork(connectivityManager));
            if (networkCapabilities != null) {
                // 16 is NET_CAPABILITY_VALIDATED
                isValidated = CapabilitiesCompat.hasCapability(networkCapabilities, 16);
            } else {
                isValidated = false;
            }
        } catch (SecurityException e) {
            Logger.get().getClass();
            isValidated = false;
        }
        boolean isMetered = MeteredNetworks.isActiveNetworkMetered(connectivityManager);
        boolean isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
        return new NetworkStatus(isConnected, isValidated, isMetered, isNotRoaming);
    }
}
