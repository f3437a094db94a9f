/*
 * Adds to one field of a counter that may be null. Null counts as all zeros, and each call returns
 * a new copy without changing the receiver.
 */
@file:JvmName("MediaEventCounterKt")

package com.evsatro.sdk.photos.features.timeline.eventstorage

/**
 * For example, null.addOpen() gives counts of 1, 0, 0, since count defaults to one.
 */
internal fun MediaEventCounter?.addOpen(count: Int = 1): MediaEventCounter {
    val instance = this ?: MediaEventCounter.createDefault()
    return instance.copy(openCount = instance.openCount + count)
}

internal fun MediaEventCounter?.addView(count: Int = 1): MediaEventCounter {
    val instance = this ?: MediaEventCounter.createDefault()
    return instance.copy(viewCount = instance.viewCount + count)
}

internal fun MediaEventCounter?.addSend(count: Int = 1): MediaEventCounter {
    val instance = this ?: MediaEventCounter.createDefault()
    return instance.copy(sendCount = instance.sendCount + count)
}
