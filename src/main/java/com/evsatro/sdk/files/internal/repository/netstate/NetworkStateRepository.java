/*
 * Exposes the device's network state as one untyped Flow.
 */
package com.evsatro.sdk.files.internal.repository.netstate;

import kotlinx.coroutines.flow.Flow;

public interface NetworkStateRepository {
    Flow getNetworkStateFlow();
}
