/*
 * Turns media changes into a stream of Unit signals. On subscription it registers a broadcast
 * receiver for media-scanner-finished and media-mounted events, and one content observer for
 * external images and videos. Both inner classes push to the stored emitter, and cancelling the
 * subscription unregisters both.
 */
package com.evsatro.sdk.photos.impl.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Handler
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class MediaEventOnSubs(private val context: Context) : ObservableOnSubscribe<Unit> {

    companion object {
        private const val TAG = "MediaEventOnSubs"
    }

    /**
     * These fields are set on each subscribe, so a second subscription to the same instance
     * replaces them.
     */
    private lateinit var broadcastReceiver: MediaScannerBroadcastReceiver
    private lateinit var contentObserver: MediaContentObserver
    private lateinit var emitter: ObservableEmitter<Unit>

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        this.emitter = emitter
        broadcastReceiver = MediaScannerBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED)
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        // Media broadcasts carry a file URI as their data, so the filter must name the scheme to
        // match them.
        filter.addDataScheme("file")
        context.registerReceiver(broadcastReceiver, filter)

        // With no Handler, the observer's callbacks are not posted to a looper.
        contentObserver = MediaContentObserver(null)
        // Passing true also reports changes to descendant URIs, such as single items.
        context.contentResolver.registerContentObserver(
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        context.contentResolver.registerContentObserver(
            android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )

        // unregister both listeners when the subscription is cancelled
        emitter.setCancellable {
            context.unregisterReceiver(broadcastReceiver)
            context.contentResolver.unregisterContentObserver(contentObserver)
        }
    }

    inner class MediaScannerBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!emitter.isDisposed()) {
                emitter.onNext(Unit)
            }
        }
    }

    inner class MediaContentObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (!emitter.isDisposed()) {
                emitter.onNext(Unit)
            }
        }
    }
}
