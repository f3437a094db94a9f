/*
 * One click listener for two actions on MainActivity, selected by the type given at construction.
 * Type 0 records the onboarding get-started click, sets App.isAudioFavorite and replaces the
 * activity with LoginActivity. Every other type opens the locale picker and rebuilds the activity
 * once a locale is chosen.
 */
package com.evsatro.evsatro.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.LoginActivity;
import com.evsatro.evsatro.analytics.BaseAnalyticsManager;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.SelectLocaleDialog;

import app.auth.listeners.AnalyticsHolder;
import kotlin.Unit;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    /**
     * Any type other than 0 falls to the locale branch, so new values need their own case.
     */
    public MainClickListener(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultTab = MainActivity.DEFAULT_INDEX;
                AnalyticsHolder analytics = AnalyticsHolder.INSTANCE;
                // The same event name is sent twice, once through logEvent and once through
                // BaseAnalyticsManager.trackEvent.
                analytics.logEvent("onboarding_getstarted_click", null);
                BaseAnalyticsManager.trackEvent(analytics, "onboarding_getstarted_click");
                App.isAudioFavorite = true;
                Intent intent = new Intent(mainActivity, LoginActivity.class);
                // CLEAR_TOP finishes any activities above an existing LoginActivity in the task
                // instead of stacking a new copy on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                // This activity finishes right after starting login, so going back from login does
                // not return to it.
                UiExtensionsKt.finishWithoutAnimation(mainActivity);
                return;
            }
            default: {
                int defaultTab = MainActivity.DEFAULT_INDEX;
                // A new dialog is built on each click, shown under the tag "SelectLocaleDialog".
                SelectLocaleDialog dialog = new SelectLocaleDialog();
                FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                dialog.show(supportFragmentManager, "SelectLocaleDialog");
                // Once the language is applied, the intro is built again in it.
                dialog.setLocaleCallback(() -> {
                    mainActivity.recreate();
                    return Unit.INSTANCE;
                });
                return;
            }
        }
    }
}
