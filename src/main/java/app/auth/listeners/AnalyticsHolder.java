/*
 * Single shared BaseAnalyticsManager instance, created when the class loads.
 */
package app.auth.listeners;

import com.evsatro.evsatro.analytics.BaseAnalyticsManager;

public final class AnalyticsHolder extends BaseAnalyticsManager {
    public static final AnalyticsHolder INSTANCE = new AnalyticsHolder();
}
