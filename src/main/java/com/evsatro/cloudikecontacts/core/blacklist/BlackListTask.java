/*
 * Rx Action that runs one cleanup step picked by kind: kind 0 clears BlackListImpl's stored reload
 * Completable, kind 1 clears TimelineSummaryControllerImpl's stored backend fetch Completable, and
 * any other kind cancels a PhotoBackendScannerImpl scan.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryControllerImpl;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScannerImpl;

import io.reactivex.functions.Action;

public final class BlackListTask implements Action {
    public final int kind;
    public final Object target;

    public BlackListTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        // The target is cast per kind, so pairing a kind with another class throws
        // ClassCastException when the action runs.
        switch (kind) {
            case 0: {
                BlackListImpl.clearReloadCompletable((BlackListImpl) target);
                break;
            }
            case 1: {
                TimelineSummaryControllerImpl.clearFetchBackendCompletable((TimelineSummaryControllerImpl) target);
                break;
            }
            default: {
                PhotoBackendScannerImpl.cancelScan((PhotoBackendScannerImpl) target);
                break;
            }
        }
    }
}
