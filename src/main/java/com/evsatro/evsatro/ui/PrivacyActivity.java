/*
 * Screen that hosts PrivacyFragment in the container of a shared layout and reports themeRes as
 * its title resource.
 */
package com.evsatro.evsatro.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evsatro.evsatro.ui.more.about.PrivacyFragment;

public final class PrivacyActivity extends ActivityBase {
    /**
     * getTitleResId returns this value.
     */
    public final int themeRes = 2132017154;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558438);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(2131362613, new PrivacyFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final int getTitleResId() {
        return this.themeRes;
    }
}
