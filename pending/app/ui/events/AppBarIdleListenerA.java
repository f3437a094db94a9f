/*
 * An app bar callback override whose empty body ignores every call.
 */
package app.ui.events;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarIdleListenerA extends com.google.android.material.appbar.e_2 {
    @Override
    public final void a(AppBarLayout appBarLayout) {
    }
}
