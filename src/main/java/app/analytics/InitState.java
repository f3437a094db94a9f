/*
 * One process-wide flag, false until some code sets it.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
