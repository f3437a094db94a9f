/*
 * Keeps an observable set of upload factors by merging the latest output of every injected
 * analyzer into one StateFlow. Calling start suspends while it collects and republishes the union
 * whenever any analyzer emits, and observers read stateFlow.
 */
package com.evsatro.sdk.photos.impl.upload.factors

import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
class UploadFactorsProvider @Inject constructor(
    private val analyzers: Set<@JvmSuppressWildcards Analyzer>,
    @UploaderLogger private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "UploadFactorProvider"
    }

    /**
     * Held for the whole run of start, so a second concurrent call waits until the first
     * collection ends.
     */
    private val mutex = Mutex()
    /**
     * Stays empty until every analyzer has emitted at least once, because combine needs a value
     * from each flow.
     */
    private val mutableStateFlow: MutableStateFlow<Set<UploadFactor>> = MutableStateFlow(setOf())
    val stateFlow: StateFlow<Set<UploadFactor>> = mutableStateFlow

    suspend fun start() {
        mutex.withLock {
            coroutineScope {
                val flows = analyzers.map { analyzer ->
                    analyzer.analyze()
                }

                // Merges the latest factors of every analyzer into one set
                combine(flows) {
                    // For example, analyzer sets {A,B} and {B,C} yield {A,B,C}, so a factor
                    // reported twice appears once.
                    mutableStateFlow.value = it
                        .toList()
                        .flatten()
                        .toSet()
                }
                    .onStart { logger.logI(TAG, "Started!") }
                    .collect()
            }
        }
    }
}
