/*
 * Runs one of two static callbacks chosen by kind: 0 hands firstArg and secondArg to
 * LibraryPhotoRepositoryImpl.onFetchFinished, and any other value hands them to
 * ScanWorker.cancelNotification. The arguments are only cast inside run, so types that don't match
 * kind fail there with ClassCastException.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.repository

import android.app.NotificationManager
import com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import sb.a_2

internal class PhotoTaskRunnable(
    val firstArg: Serializable,
    val secondArg: Any,
    val kind: Int,
) : a_2 {
    override fun run() = when (kind) {
        0 -> LibraryPhotoRepositoryImpl.onFetchFinished(firstArg as AtomicBoolean, secondArg as LibraryPhotoRepositoryImpl)
        else -> ScanWorker.cancelNotification(
            firstArg as Ref.ObjectRef<*>,
            secondArg as NotificationManager
        )
    }
}
