/*
 * Extends the core credentials with a settable master key held as raw bytes.
 */
package com.evsatro.sdk.documentwallet.impl.credentials;

import com.evsatro.sdk.core.CoreCredentials;

public interface WalletCredentialRepository extends CoreCredentials {

    byte[] getMasterKey();

    void setMasterKey(byte[] masterKey);
}
