/*
 * Publishes the lifecycle of a blocking operation to observers through one LiveData of one-shot
 * values: a progress state first, then either a success pair or a failure. Callers pick one of two
 * paths. start runs a suspend block directly, while load hands an RxJava operation to the
 * subclass's createDisposable. While progress is shown, value holds the running operation; both
 * terminal posts clear it.
 */
package com.evsatro.evsatro.ui.utils

import androidx.lifecycle.MutableLiveData
import app.photos.action.PhotosBlockingOperation
import app.support2.Failure
import app.support2.OneShotValue
import app.support2.PairWrapper
import app.support2.Success
import io.reactivex.disposables.Disposable
import kotlin.coroutines.cancellation.CancellationException

abstract class BlockingOperationHandler {
    private val mutableState: MutableLiveData<OneShotValue<Any>>
    val state: MutableLiveData<OneShotValue<Any>>
    var disposable: Disposable? = null
    var label: String? = null
    var value: Any? = null

    /**
     * Both properties point to the same LiveData instance, so posts made through mutableState
     * reach anyone observing state.
     */
    init {
        state = MutableLiveData()
        this.mutableState = state
    }

    fun postProgress(operation: Any, progress: Float? = null) {
        this.value = operation
        this.label = null
        // postValue lets this run off the main thread, but LiveData delivers only the latest of
        // several values posted before the main thread handles them.
        this.mutableState.postValue(OneShotValue(Success(operation, progress)))
    }

    fun postError(operation: Any, e: Throwable) {
        this.value = null
        this.label = null
        this.mutableState.postValue(OneShotValue(Failure(operation, e)))
    }

    fun postSuccess(operation: Any, result: Any?) {
        this.value = null
        this.label = null
        this.mutableState.postValue(OneShotValue(PairWrapper(operation, result)))
    }

    /**
     * Subclasses start the work and return its handle so a later load can dispose it; throwing
     * here is reported as an error by load.
     */
    abstract fun createDisposable(photosBlockingOperation: PhotosBlockingOperation): Disposable?

    // Runs the block, posting progress first and then its result or failure.
    suspend fun start(operation: Any, block: suspend () -> Any?) {
        postProgress(operation)
        val result = runCatching { block() }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        if (result.isSuccess) {
            postSuccess(operation, result.getOrNull())
        } else {
            postError(operation, result.exceptionOrNull() ?: Throwable())
        }
    }

    fun load(photosBlockingOperation: PhotosBlockingOperation) {
        // Disposing the previous subscription first keeps at most one loaded operation running at
        // a time.
        disposable?.dispose()
        try {
            postProgress(photosBlockingOperation)
            this.disposable = createDisposable(photosBlockingOperation)
        } catch (th: Throwable) {
            postError(photosBlockingOperation, th)
        }
    }
}
