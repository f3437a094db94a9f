/*
 * Applies the app's day/night setting and status-bar look. applyNightMode works out a night mode,
 * with an unspecified one taken from Prefs2. It sets that mode as AppCompat's default, updates the
 * stored theme flags when given a context, and returns a context carrying the adjusted
 * configuration. applyStatusBarStyle picks status-bar icon contrast from the activity's current
 * theme and sets one shared color.
 */
package com.evsatro.evsatro.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;


import com.evsatro.evsatro.R;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import com.evsatro.evsatro.work.Prefs2;

public final class ThemeUtils {
    /**
     * Color resource applied to the status bar in both themes. It is static and mutable, so
     * changing it affects later applyStatusBarStyle calls.
     */
    public static int statusBarColor = R.color.status_bar_color;

    public static Context applyNightMode(Context context, int nightMode) {
        int uiMode;
        // Copies the configuration of the given context, or of the app context when null, so the
        // edits below leave the live resources untouched.
        Configuration configuration = new Configuration((context == null ? AppUtils.appContext() : context).getResources()
                .getConfiguration());
        // Example: unspecified mode with the auth theme off and dark_theme_enabled true resolves
        // to MODE_NIGHT_YES. With the auth theme on it resolves to follow-system.
        if (nightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            Prefs2 prefsObject = Prefs2.INSTANCE;
            if (Prefs2.isAuthThemeEnabled()) {
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } else if (Prefs2.prefs.getBoolean("dark_theme_enabled", false)) {
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
            } else {
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
            }
        }
        Prefs2 prefsInstance = Prefs2.INSTANCE;
        // uiMode is forced only when the auth theme is off and the mode is explicitly yes or no.
        // Any other mode keeps the uiMode of the copied configuration.
        if (!Prefs2.isAuthThemeEnabled() && nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            uiMode = Configuration.UI_MODE_NIGHT_YES;
        } else if (!Prefs2.isAuthThemeEnabled() && nightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            uiMode = Configuration.UI_MODE_NIGHT_NO;
        } else {
            uiMode = configuration.uiMode;
        }
        configuration.uiMode = uiMode;
        // Sets the default night mode and reapplies it to every active delegate; only -1, 0, 1, 2
        // and 3 are accepted, other values are logged and leave the current mode in place.
        AppCompatDelegate.setDefaultNightMode(nightMode);
        // Prefs change only when a context is given. With null the method just sets the default
        // mode and returns null.
        if (context != null) {
            boolean darkTheme = UiExtensionsKt.isDarkTheme(context);
            Prefs2 preferencesObject = Prefs2.INSTANCE;
            SharedPreferences prefs = Prefs2.prefs;
            // is_theme_switched is raised when the context's current theme disagrees with the
            // stored flag; nothing here clears it.
            if (darkTheme != prefs.getBoolean("dark_theme_enabled", false)) {
                prefs.edit().putBoolean("is_theme_switched", true).apply();
            }
            // The flag follows the mode just applied (the context still has the old one).
            prefs.edit().putBoolean("dark_theme_enabled", UiExtensionsKt.isDarkTheme(context.createConfigurationContext(configuration))).apply();
        }
        if (context != null) {
            // The passed context keeps its old configuration, so callers must use the returned
            // context to see the new mode.
            return context.createConfigurationContext(configuration);
        }
        return null;
    }

    public static void applyStatusBarStyle(Activity activity) {
        if (activity != null) {
            // The two branches differ only in the system UI flag; both set the same status-bar
            // color.
            boolean darkTheme = UiExtensionsKt.isDarkTheme(activity);
            View decorView = null;
            if (darkTheme) {
                int color = statusBarColor;
                Window window = activity.getWindow();
                if (window != null) {
                    decorView = window.getDecorView();
                }
                if (decorView != null) {
                    // Replaces all system UI flags with none, which leaves light status-bar icons
                    // for the dark theme.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                Window window2 = activity.getWindow();
                if (window2 != null) {
                    window2.setStatusBarColor(activity.getColor(color));
                }
            } else {
                int color = statusBarColor;
                Window window = activity.getWindow();
                if (window != null) {
                    decorView = window.getDecorView();
                }
                if (decorView != null) {
                    // dark status bar icons on a light background
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // The color is read from the shared statusBarColor resource, the same as in the
                // dark branch.
                Window window2 = activity.getWindow();
                if (window2 != null) {
                    window2.setStatusBarColor(activity.getColor(color));
                }
            }
        }
    }
}
