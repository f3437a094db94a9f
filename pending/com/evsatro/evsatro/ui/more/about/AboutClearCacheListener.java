/*
 * Dialog callback for the clear-cache confirmation on the about screen. Accepting logs an
 * analytics event and then launches a coroutine in the fragment's scope. Declining does nothing.
 */
package com.evsatro.evsatro.ui.more.about;

import fragmentscopes.FragmentScopes;

import app.auth.listeners.AnalyticsHolder;
import app.ui.events.DialogCallback;

import launching.CoroutineLauncher;

public final class AboutClearCacheListener implements DialogCallback {
    public final AboutFragment fragment;

    public AboutClearCacheListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accepted() {
        // The event is logged before the coroutine is launched, so it is recorded whatever the
        // coroutine then does.
        AnalyticsHolder.INSTANCE.logEvent("about_clearcache_click", null);
        CoroutineLauncher.launch(
                FragmentScopes.scopeOf(fragment),
                null, null, new AboutFragment$setupUi$5$1$accepted$1(fragment, null), 3);
    }

    /**
     * Declining has no effect and logs nothing.
     */
    @Override
    public final void declined() {
    }
}
