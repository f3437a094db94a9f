/*
 * Runs a countdown-style job for a scope and exposes its state: timerState starts as
 * RemainingSeconds(null, 7), and timer is a w_2 built on that same state. startTimer is the only
 * entry point that starts work.
 */
package com.evsatro.evsatro.tool;

import ea.w0_2;

import lc.A_2;
import lc.o0_2;

import oc.w_2;

public final class TimerUseCase {
    public o0_2 job;
    public final A_2 scope;
    public final kotlinx.coroutines.flow.q_2 timerState;
    public final w_2 timer;

    public TimerUseCase(q2.a_2 scope) {
        this.scope = scope;
        kotlinx.coroutines.flow.q_2 timerState = oc.A_2.c(new RemainingSeconds(null, 7));
        this.timerState = timerState;
        this.timer = new w_2(timerState);
    }

    public final void startTimer(int seconds) {
        kotlinx.coroutines.g_2 currentJob = this.job;
        if (currentJob != null) {
            // b(null) is called on any previous job before it is replaced, so only the newest job
            // stays referenced in the job field.
            currentJob.b(null);
        }
        this.job = w0_2.x(this.scope, null, null, new TimerUseCase$startTimer$1(this, seconds, null), 3);
    }
}
