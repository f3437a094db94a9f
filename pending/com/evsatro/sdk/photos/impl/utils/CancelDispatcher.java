/*
 * Routes cancel() to one of two static helpers: kind 0 passes the target to MediaEventOnSubs, any
 * other kind passes it to WaitExecutorOnSubs, and a target of the other type fails its cast.
 */
package com.evsatro.sdk.photos.impl.utils;

import sb.c_2;

public final class CancelDispatcher implements c_2 {

    public final int kind;
    public final Object target;

    public CancelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: MediaEventOnSubs.unregisterListeners((MediaEventOnSubs) target); break;
            default: WaitExecutorOnSubs.interruptWaiting((WaitExecutorOnSubs) target); break;
        }
    }
}
