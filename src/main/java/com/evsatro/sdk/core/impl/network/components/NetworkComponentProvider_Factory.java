/*
 * Supplies NetworkComponentProvider instances by taking a NetworkMonitor, CoreCredentials and
 * NetworkSettingsManager from its three providers and passing them to the constructor through
 * newInstance. create only stores the providers in a new factory. get queries every provider each
 * time it is called, and this class caches nothing.
 */
package com.evsatro.sdk.core.impl.network.components;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.network.monitor.NetworkMonitor;
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkComponentProvider_Factory implements Factory<NetworkComponentProvider> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<NetworkSettingsManager> settingsManagerProvider;

  public NetworkComponentProvider_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<NetworkSettingsManager> settingsManagerProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.credentialsProvider = credentialsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public NetworkComponentProvider get() {
    // The providers are read once per call, in constructor argument order: monitor, credentials,
    // then settings manager. Whether repeated calls share those objects depends on the providers
    // themselves.
    return newInstance(networkMonitorProvider.get(), credentialsProvider.get(), settingsManagerProvider.get());
  }

  public static NetworkComponentProvider_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CoreCredentials> credentialsProvider,
      Provider<NetworkSettingsManager> settingsManagerProvider) {
    return new NetworkComponentProvider_Factory(networkMonitorProvider, credentialsProvider, settingsManagerProvider);
  }

  public static NetworkComponentProvider newInstance(NetworkMonitor networkMonitor,
      CoreCredentials credentials, NetworkSettingsManager settingsManager) {
    return new NetworkComponentProvider(networkMonitor, credentials, settingsManager);
  }
}
