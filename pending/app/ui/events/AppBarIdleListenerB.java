/*
 * Overrides the one app bar callback with an empty body, so calls do nothing.
 */
package app.ui.events;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarIdleListenerB extends com.google.android.material.appbar.e_2 {
    @Override
    public final void a(AppBarLayout appBarLayout) {
    }
}
