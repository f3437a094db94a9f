/*
 * Collects the shared core services behind one interface: file system, background work,
 * credentials, network, crypto, logging, the Android context and the session. Callers reach each
 * service through a getter on the same object.
 */
package com.evsatro.sdk.core;

import android.content.Context;

import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.core.work.WorkWizard;

public interface CoreUtilities {
    FileSystemManager getFileSystemManager();
    WorkWizard getWorkWizard();
    CoreCredentials getCredentials();
    NetworkManager getNetworkManager();
    CryptoManager getCryptoManager();
    LoggerWrapper getLogger();
    Context getContext();
    SessionManager getSessionManager();
}
