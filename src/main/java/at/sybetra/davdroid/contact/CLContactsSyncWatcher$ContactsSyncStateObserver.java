/*
 * Callback that CLContactsSyncWatcher calls on each sync status change.
 */
package at.sybetra.davdroid.contact;

public interface CLContactsSyncWatcher$ContactsSyncStateObserver {
    public void changed();
}
