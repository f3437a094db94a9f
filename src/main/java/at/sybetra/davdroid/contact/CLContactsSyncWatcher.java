/*
 * Passes active-sync status changes from ContentResolver on to the registered observers through
 * one shared SyncStatusObserver. The platform listener is registered when the first observer is
 * added and removed when the last one leaves. notifyChanged sends the same broadcast by hand.
 */
package at.sybetra.davdroid.contact;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import android.util.Log;

import java.util.ArrayList;

public class CLContactsSyncWatcher {

    static private CLContactsSyncWatcher sSharedInstance;
    
    ArrayList<CLContactsSyncWatcher$ContactsSyncStateObserver> mObservers;
    
    /**
     * Handle returned by addStatusChangeListener, needed to remove the listener; null while none
     * is registered.
     */
    private Object mContactsSyncHandler;
    private SyncStatusObserver mInternalObserver = new SyncStatusObserver() {
        @Override
        public void onStatusChanged(int which) {
            synchronized (mObservers) {
                for (CLContactsSyncWatcher$ContactsSyncStateObserver cbo : mObservers) {
                    cbo.changed();
                }    
            }
        }
    };
    
    /**
     * Basic constructor.
     */
    public CLContactsSyncWatcher() {
        mObservers = new ArrayList<CLContactsSyncWatcher$ContactsSyncStateObserver>();
        mContactsSyncHandler = null;
    }
    
    public static CLContactsSyncWatcher sharedInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new CLContactsSyncWatcher();
        }
        
        return sSharedInstance;
    }
    
    public void addObserver(CLContactsSyncWatcher$ContactsSyncStateObserver cb) {
        // An observer that is already registered is ignored, so each observer gets one call per
        // change.
        if (mObservers.contains(cb) == false) {
            synchronized (mObservers) {
                mObservers.add(cb);
            }
            updateWatchState();
        }
    }
    
    public void removeObserver(CLContactsSyncWatcher$ContactsSyncStateObserver cb) {
        // Null is ignored; the watch state is checked again even if the observer was not
        // registered.
        if (cb != null) {
            synchronized (mObservers) {
                if (mObservers.contains(cb)) {
                    mObservers.remove(cb);
                }
            }
            updateWatchState();
        }
    }
    
    public void notifyChanged() {
        synchronized (mObservers) {
            for (CLContactsSyncWatcher$ContactsSyncStateObserver cbo : mObservers) {
                cbo.changed();
            }    
        }
    }
    
    private void updateWatchState() {
        if (mObservers.size() == 0) {
            if (mContactsSyncHandler != null) {
                ContentResolver.removeStatusChangeListener(mContactsSyncHandler);
                mContactsSyncHandler = null;
                Log.d("CLContactsSyncWatcher","Observer stopped");
            }    
        } else {
            if (mContactsSyncHandler == null) {
                Log.d("CLContactsSyncWatcher","Observer launched");
                mContactsSyncHandler = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, mInternalObserver);    
            }
        }
    }

}
