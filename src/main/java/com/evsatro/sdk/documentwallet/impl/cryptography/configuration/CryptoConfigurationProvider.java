/*
 * Obtains the CryptographyConfiguration asynchronously, handing it to the Continuation or
 * returning it directly in coroutine style.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data.CryptographyConfiguration;

public interface CryptoConfigurationProvider {
    Object provide(Continuation<? super CryptographyConfiguration> continuation);
}
