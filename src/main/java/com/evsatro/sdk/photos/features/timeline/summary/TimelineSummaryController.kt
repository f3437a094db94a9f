/*
 * fetch returns a Completable, and summarySubject is a BehaviorSubject, so each new subscriber
 * first gets the latest summary.
 */
package com.evsatro.sdk.photos.features.timeline.summary

import io.reactivex.subjects.BehaviorSubject
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import io.reactivex.Completable

interface TimelineSummaryController {
    fun fetch(): Completable

    val summarySubject: BehaviorSubject<TimelineSummary>
}
