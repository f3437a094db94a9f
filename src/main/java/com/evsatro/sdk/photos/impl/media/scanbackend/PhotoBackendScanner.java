package com.evsatro.sdk.photos.impl.media.scanbackend;

import io.reactivex.Completable;
import io.reactivex.Observable;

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
    Observable<State> getStateObservable();

    Completable scan(boolean forceUpdate);

    boolean getLastScanIsSucceed();

    /**
     * CANCELED is separate from FAILED, so a stopped scan is distinguishable.
     */
    enum State {
        NOT_STARTED, RUNNING, SUCCEEDED, FAILED, CANCELED
    }
}
