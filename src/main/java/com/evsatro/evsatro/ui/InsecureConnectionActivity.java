/*
 * Full-screen activity that shows one fixed layout. Its base context is given the app's night mode
 * and locale before the activity is attached, and the status bar style is applied again on every
 * resume.
 */
package com.evsatro.evsatro.ui;

import android.content.Context;
import android.os.Bundle;

import com.evsatro.evsatro.tool.ThemeUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class InsecureConnectionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
    }

    @Override
    public final void attachBaseContext(Context context) {
        if (context != null) {
            // Night mode is applied first and the app locale is layered on the result; a null
            // result is passed on to super as null.
            Context combinedWithNightMode = ThemeUtils.applyNightMode(context, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            super.attachBaseContext(combinedWithNightMode != null ? UiExtensionsKt.applyAppLocale(combinedWithNightMode) : null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Running on each resume restores the style after the activity returns from another
        // screen.
        ThemeUtils.applyStatusBarStyle(this);
    }
}
