/*
 * OkHttp interceptor that stops requests while the device is roaming, unless roaming uploads are
 * allowed. On every request it reads the shared flag and the monitor's current network state. If
 * roaming is not allowed and the device is roaming, it throws before the request goes on.
 * Otherwise it passes the request down the chain unchanged.
 */
package com.evsatro.sdk.core.impl.network.components.interceptors;

import okhttp3.internal.http.RealInterceptorChain;

import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException;
import com.evsatro.sdk.core.network.monitor.NetworkMonitor;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;
import okhttp3.Interceptor;

public final class CheckRoamingInterceptor implements Interceptor {
  private final NetworkMonitor networkMonitor;

  /**
   * Kept by reference, so a set on the same AtomicBoolean applies from the next intercepted
   * request without rebuilding the interceptor.
   */
  private final AtomicBoolean isRoamingUploadEnabled;

  public CheckRoamingInterceptor(
      final NetworkMonitor networkMonitor,
      final AtomicBoolean isRoamingUploadEnabled
  ) {
    super();

    this.networkMonitor = networkMonitor;
    this.isRoamingUploadEnabled = isRoamingUploadEnabled;
  }

  @Override
  public Response intercept(final Interceptor.Chain chain) throws IOException {
    final boolean isRoamingEnabled = this.isRoamingUploadEnabled.get();
    final boolean deviceInRoaming = networkMonitor.getNetworkState().getValue().getRoaming();

    if (!isRoamingEnabled && deviceInRoaming) {
      throw new DeviceInRoamingException();
    } else {
      // The cast requires the chain to be a RealInterceptorChain; any other Interceptor.Chain
      // implementation throws ClassCastException.
      final RealInterceptorChain realChain = (RealInterceptorChain) chain;
      return realChain.proceed(realChain.request());
    }
  }
}
