/*
 * Web view that, at construction, forces the night bit of its context's resource configuration to
 * match AppCompat's default night mode. The override is made only when the application's
 * configuration disagrees with a forced mode.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evsatro.evsatro.tool.AppUtils;

import androidx.appcompat.app.AppCompatDelegate;

public class UiModeCareWebView extends WebView {

    public UiModeCareWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Integer newMode;

        // The night bit comes from the application context, but the override goes to this view's
        // context resources.
        int mode = AppUtils.getApplicationContext().getResources().getConfiguration().uiMode;
        int uiModeNight = mode & Configuration.UI_MODE_NIGHT_MASK;
        // requested night mode: 2 forces dark, 1 forces light
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        if (uiModeNight == Configuration.UI_MODE_NIGHT_NO && nightMode == 2) {
            // The night bits are cleared and then set to YES; for example, 0x11 (normal type,
            // night no) becomes 0x01 and then 0x21.
            int clearMode = mode & ~Configuration.UI_MODE_NIGHT_MASK;
            newMode = clearMode | Configuration.UI_MODE_NIGHT_YES;
        } else if (uiModeNight == Configuration.UI_MODE_NIGHT_YES && nightMode == 1) {
            int clearMode = (mode & (~Configuration.UI_MODE_NIGHT_MASK));
            newMode = (clearMode | Configuration.UI_MODE_NIGHT_NO);
        } else newMode = null;
        // With no forced mode, or when the modes already agree, the configuration is left
        // untouched.
        if (newMode != null) {
            Configuration override = new Configuration();
            override.uiMode = newMode;
            // Only uiMode is set on the fresh Configuration passed here.
            getContext().getResources().updateConfiguration(override,
                    getContext().getResources().getDisplayMetrics());
        }
    }
}
