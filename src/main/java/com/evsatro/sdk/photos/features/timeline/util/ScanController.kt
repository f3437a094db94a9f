/*
 * Reloads the local timeline when media events arrive, but only while the client app has started a
 * scan. start subscribes once to the MediaEventOnSubs stream. onScanInitiatedByClientApp and
 * onLoggingOut turn the gating flag on and off. stop removes the subscription and resets all state
 * so start can be called again.
 */
package com.evsatro.sdk.photos.features.timeline.util

import io.reactivex.rxkotlin.plusAssign
import android.content.Context
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.impl.utils.MediaEventOnSubs
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

internal class ScanController(
    private val context: Context,
    private val timeline: Timeline,
    private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "ScanController"
    }

    /**
     * This flag is written by the callers' threads and read in onNext on the event thread, so
     * writes must be visible across threads.
     */
    @Volatile
    private var scanInitiatedByClientApp = false
    private val isInitialized = AtomicBoolean(false)

    private val disposable = CompositeDisposable()

    fun onLoggingOut() {
        scanInitiatedByClientApp = false
        logger.logI(TAG, "Scan controller de-activated")
    }

    fun onScanInitiatedByClientApp() {
        scanInitiatedByClientApp = true
        logger.logI(TAG, "Scan controller activated")
    }

    @Synchronized
    fun start() {
        // A second start without a stop in between returns early, which prevents duplicate
        // subscriptions and repeated reloads.
        if (isInitialized.get()) {
            logger.logW(TAG, "Controller already initialized!")
            return
        }

        logger.logI(TAG, "Start of controller initialization.")

        // After onError the stream is finished but isInitialized stays true. Only stop followed by
        // start subscribes again.
        disposable.plusAssign(
            Observable.create(MediaEventOnSubs(context)).subscribeBy(
                onError = {
                    logger.logE(
                        TAG, "Error received from MediaEventOnSubs", it
                    )
                },
                onNext = {
                    if (scanInitiatedByClientApp) {
                        timeline.reloadLocal()
                    } else {
                        logger.logV(
                            TAG, "Media event received but scan was not initiated by the " +
                                    "client app"
                        )
                    }
                }
            )
        )
        // The flag is set only after the subscription has been added, inside the same synchronized
        // block.
        isInitialized.set(true)
    }

    @Synchronized
    fun stop() {
        logger.logW(TAG, "Stop controller!")

        // clear disposes the current subscription but leaves the composite usable, which a later
        // start needs.
        disposable.clear()
        // After a restart, events are ignored until onScanInitiatedByClientApp is called again.
        scanInitiatedByClientApp = false
        isInitialized.set(false)
    }
}
