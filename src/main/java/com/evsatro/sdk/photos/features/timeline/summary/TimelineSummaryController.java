package com.evsatro.sdk.photos.features.timeline.summary;

import Lb.b_2;

import io.reactivex.Completable;

/**
 * Contract for fetching the timeline summary and exposing its subject.
 */
public interface TimelineSummaryController {
    Completable fetch();

    b_2 getSummarySubject();
}
