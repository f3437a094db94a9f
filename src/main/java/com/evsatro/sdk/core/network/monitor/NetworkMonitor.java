/*
 * Exposes the current network state as a StateFlow that observers can collect.
 */
package com.evsatro.sdk.core.network.monitor;

import kotlinx.coroutines.flow.StateFlow;

public interface NetworkMonitor {
    StateFlow<NetworkState> getNetworkState();
}
