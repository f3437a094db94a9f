// Forwards to io.reactivex.schedulers.Schedulers: c = io().
package Kb;

import io.reactivex.Scheduler;

public final class Schedulers {
    public static final Scheduler c = io.reactivex.schedulers.Schedulers.io();

    private Schedulers() {
    }
}
