package com.evsatro.cloudikecontacts.core;

import android.content.Context;

import com.evsatro.cloudikecontacts.core.api.ApiClient;

/**
 * Gives the service's tasks the contacts engine once it is ready, and describes the engine's
 * current backup and restore state ("None", "Processing(...)", "Succeeded", "Failed(...)").
 */
class BackupManager {
    private final ApiClient apiClient;

    BackupManager(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    boolean isReady() {
        return apiClient.isReady();
    }

    static String getBackupStatus(Context c) {
        return ContactManager.isInitialized()
                ? describe(ContactManager.getBackupProcessor().getBackupStateObservable().blockingFirst()) : "None";
    }

    static String getRestoreStatus(Context c) {
        return ContactManager.isInitialized()
                ? describe(ContactManager.getRestoreProcessor().getRestoreStateObservable().blockingFirst()) : "None";
    }

    // The engine's state objects have no readable toString; its data classes have.
    private static String describe(Object state) {
        String name = state.getClass().getSimpleName();
        return name.equals("Processing") || name.equals("Failed") ? state.toString() : name;
    }
}
