/*
 * Answers whether the device has an internet-capable active network, asking the
 * ConnectivityManager of the held context.
 */
package app.bluetooth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The network check shared by the screens and the sync receiver. */
public final class PrefsManager {
    public final Context context;

    public PrefsManager(Context context) {
        this.context = context;
    }

    /** True when the active network can reach the internet. */
    public final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network, getActiveNetwork gives null and the capabilities lookup gives
        // null, so the result is false; a network with the internet capability counts even if not
        // yet validated.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
