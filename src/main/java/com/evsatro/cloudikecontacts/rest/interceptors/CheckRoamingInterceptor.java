/*
 * Stops outgoing HTTP calls while the device is roaming, unless ContactManager allows network use
 * in roaming. It throws DeviceInRoamingException before the chain proceeds, so no request is sent.
 */
package com.evsatro.cloudikecontacts.rest.interceptors;


import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException;
import com.evsatro.cloudikecontacts.core.ContactManager;
import com.evsatro.cloudikecontacts.util.NetworkUtilKt;

import okhttp3.Response;
import okhttp3.Interceptor;

public final class CheckRoamingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            if (!ContactManager.INSTANCE.getAllowNetworkUsageInRoaming()) {
                if (NetworkUtilKt.isInRoaming()) {
                    throw new DeviceInRoamingException();
                }
            }
            return chain.proceed(chain.request());
        } catch (Throwable throwable) {
            // Every caught throwable propagates unwrapped, including the roaming exception and
            // IOExceptions from proceed, even though intercept declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
