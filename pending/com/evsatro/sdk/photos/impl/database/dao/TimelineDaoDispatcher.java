/*
 * Packs a TimelineDao_Impl and a fixed case number into one Function1 that forwards its argument
 * to one of six fetch helpers.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import U.f_2;
import U.m_2;
import kotlin.jvm.functions.Function1;

/** Routes invoke calls to one of TimelineDao_Impl's static helpers, chosen by caseId. */
public final class TimelineDaoDispatcher implements Function1 {
    public final int caseId;
    public final TimelineDao_Impl dao;

    public TimelineDaoDispatcher(TimelineDao_Impl timelineDao_Impl, int caseId) {
        this.caseId = caseId;
        this.dao = timelineDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        TimelineDao_Impl timelineDao_Impl = this.dao;
        // Cases 0 to 4 match exactly, and 5 or any other value fetches local files. Only case 3
        // casts to f_2; all others cast to m_2, and a mismatched argument throws
        // ClassCastException.
        switch (caseId) {
            case 0:
                return TimelineDao_Impl.fetchPhotoUploads(timelineDao_Impl, (m_2) obj);
            case 1:
                return TimelineDao_Impl.fetchPhotoAttributes(timelineDao_Impl, (m_2) obj);
            case 2:
                return TimelineDao_Impl.fetchPhotoExtensions(timelineDao_Impl, (m_2) obj);
            case 3:
                return TimelineDao_Impl.fetchAttributesWithLocalFiles(timelineDao_Impl, (f_2) obj);
            case 4:
                return TimelineDao_Impl.fetchPhotoUploadsSecond(timelineDao_Impl, (m_2) obj);
            default:
                return TimelineDao_Impl.fetchLocalFiles(timelineDao_Impl, (m_2) obj);
        }
    }
}
