package com.evsatro.cloudikecontacts.core.competition;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A single accessor that returns the BehaviorSubject.
 */
public interface CompetitionAnalyzer {
    BehaviorSubject<CompetitionStatus> getCompetitionSubj();
}
