/*
 * Scanner contract: scan runs as an RxJava Completable and can be forced, while State is readable
 * as a snapshot or an Observable stream and can be reset.
 */
package com.evsatro.sdk.photos.impl.media.scanbackend

import io.reactivex.Completable
import io.reactivex.Observable

interface PhotoBackendScanner {
    /**
     * Возвращает текущий статус сканирования
     *
     */
    fun getState(): State

    fun resetState()

    /**
     * Возвращает текущий статус сканирования
     *
     */
    val stateObservable: Observable<State>

    fun scan(forceUpdate: Boolean): Completable

    val lastScanIsSucceed: Boolean

    enum class State {
        NOT_STARTED, RUNNING, SUCCEEDED, FAILED, CANCELED
    }
}
