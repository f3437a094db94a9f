// Forwards to io.reactivex.schedulers.Schedulers.io() (RxJava 2; its own IO field is package-private).
package scheduling;

import io.reactivex.Scheduler;

public final class Schedulers {
    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.io();

    private Schedulers() {
    }
}
