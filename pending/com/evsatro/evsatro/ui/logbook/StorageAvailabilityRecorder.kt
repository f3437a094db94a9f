/*
 * Receives the result of a storage-space Single and stores in LogBookManager the current time as
 * either the storage-available or the storage-low time.
 */
package com.evsatro.evsatro.ui.logbook

import com.evsatro.cloudikelogbook.manager.LogBookManager
import io.reactivex.functions.BiConsumer

internal object StorageAvailabilityRecorder : BiConsumer<Boolean, Throwable> {
    override fun accept(isSpaceAvailable: Boolean?, error: Throwable?) {
        // A null result, as on error, matches neither branch, so nothing is recorded.
        if (isSpaceAvailable == true) {
            LogBookManager.getInstance()
                .setStorageAvailableTime(System.currentTimeMillis())
        } else if (isSpaceAvailable == false) {
            LogBookManager.getInstance()
                .setStorageLowTime(System.currentTimeMillis())
        }
    }
}
