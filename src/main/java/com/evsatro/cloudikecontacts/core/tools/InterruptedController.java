package com.evsatro.cloudikecontacts.core.tools;

/**
 * Polled by long-running loaders, downloaders and creators; true means the task that owns them was
 * cancelled and the work should stop.
 */
public interface InterruptedController {
    boolean isInterrupted();
}
