/*
 * Declares the contract of a photo scanner: reading and resetting its scan state, watching state
 * changes, starting a scan that can be forced, and reporting last-scan success.
 */
package com.evsatro.sdk.photos.impl.media.scanbackend;

import nb.a_2;
import nb.k_2;

public interface PhotoBackendScanner{
    /**
     * Возвращает текущий статус сканирования
     *
     */
    State getState();

    void resetState();

    /**
     * Возвращает текущий статус сканирования
     *
     */
    k_2<State> getStateObservable();

    a_2 scan(boolean forceUpdate);

    boolean getLastScanIsSucceed();

    enum State {
        NOT_STARTED, RUNNING, SUCCEEDED, FAILED, CANCELED
    }
}
