package com.evsatro.sdk.photos.features.timeline.summary

import Lb.b_2
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import io.reactivex.Completable

/**
 * Contract for fetching the timeline summary and exposing its subject.
 */
interface TimelineSummaryController {
    fun fetch(): Completable

    val summarySubject: b_2<TimelineSummary>
}
