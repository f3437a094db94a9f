// Forwards to kotlinx.coroutines.Job: Y = Job.Key (the context key of a Job).
package lc;

import kotlinx.coroutines.Job;

public final class y_2 {
    public static final Job.Key Y = Job.Key;

    private y_2() {
    }
}
