// STAND-IN: the entry of an outside background-services SDK that the main shell tells about the
// network at its first start. The SDK is not served by any registry and is not part of this
// build, so the stand-in keeps nothing and does nothing.
package services;

import android.content.Context;

public final class ServiceRegistry {
    private static final ServiceRegistry SERVICE = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getService() {
        return SERVICE;
    }

    public static ServiceRegistry getInstance() {
        return SERVICE;
    }

    private volatile String pushToken;

    /** The push token the backend accepted; the SDK would hand it to its services. */
    public void setPushToken(String token) {
        pushToken = token;
    }

    /** The SDK would drop what it keeps for the old push token; nothing is kept here. */
    public void refresh() {
        pushToken = null;
    }

    /** The SDK would register its services for pushes with this context; nothing to do here. */
    public void register(Context context) {
    }

    /** The SDK would re-check its background services' network conditions; nothing to do here. */
    public void notifyBackgroundServicesNetworkChanged(Context context) {
    }
}
