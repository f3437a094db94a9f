/*
 * Declares a fetch call and a getter for the summary subject.
 */
package com.evsatro.sdk.photos.features.timeline.summary;

import Lb.b_2;

import nb.a_2;

public interface TimelineSummaryController {
    a_2 fetch();

    b_2 getSummarySubject();
}
