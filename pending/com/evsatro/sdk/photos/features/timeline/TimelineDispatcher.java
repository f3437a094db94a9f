/*
 * Keeps a fixed selector and target, and forwards each two-argument call to a static combiner
 * picked by the selector, with both arguments kept in order.
 */
package com.evsatro.sdk.photos.features.timeline;

import ac.e_2;

import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryControllerImpl;

import sb.b_2;

// Routes two-argument calls to TimelineImpl or TimelineSummaryControllerImpl by selector.
public final class TimelineDispatcher implements b_2 {

    public final int selector;
    public final e_2 target;

    /**
     * The target comes before the selector here, the reverse of the share dispatcher's
     * constructor.
     */
    public TimelineDispatcher(e_2 function2, int i10) {
        this.selector = i10;
        this.target = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Selector 0 picks the scan-status combiner; any other value picks the summary combiner.
        switch (selector) {
            case 0:
                return TimelineImpl.combineScanStatus(target, obj, obj2);
            default:
                return TimelineSummaryControllerImpl.combineSummary(target, obj, obj2);
        }
    }
}
