/*
 * Wraps another ThreadFactory and returns the thread it creates for each runnable unchanged.
 */
package com.evsatro.sdk.photos.impl.utils

import java.util.concurrent.ThreadFactory

internal class MappingThreadFactory(
    private val defaultThreadFactory: ThreadFactory
) : ThreadFactory {

    companion object {
        private const val TAG = "PhMapThreadFactory"
    }

    override fun newThread(runnable: Runnable): Thread {
        val thread = defaultThreadFactory.newThread(runnable)
        return thread
    }
}
