package com.evsatro.cloudikecontacts.core.api;

import android.content.Context;

import com.evsatro.cloudikecontacts.core.ContactManager;

/**
 * The service's link to the backend. The contacts engine (ContactManager) holds the connection
 * itself, so this only tells whether the app has set the engine up and signed it in.
 */
public class ApiClient {
    public ApiClient(Context context) {
    }

    public boolean isReady() {
        return ContactManager.isInitialized() && ContactManager.INSTANCE.isPreparedToWork();
    }
}
