package com.evsatro.cloudikecontacts.core.competition;

import Lb.b_2;

/**
 * A single accessor that returns the b_2 subject.
 */
public interface CompetitionAnalyzer {
    b_2<CompetitionStatus> getCompetitionSubj();
}
