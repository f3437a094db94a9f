/*
 * Configures the notifications screen on top of BaseFragment. It supplies the toolbar and content
 * layouts and turns off the bottom navigation. Once the toolbar is ready, it sets the title and
 * wires the back view.
 */
package com.evsatro.evsatro.ui.more.notifications;

import android.view.View;
import android.widget.TextView;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.BaseFragment;
import app.ui.events.ClickHandler;
import com.google.android.material.appbar.MaterialToolbar;

public final class NotificationsFragment extends BaseFragment {
    public static final int INITIAL_FLAG = 0;
    /**
     * This is the toolbar layout that getToolbarLayoutRes returns.
     */
    public final int layoutRes;
    /**
     * This is the layout that getContentLayoutRes returns as the screen's content.
     */
    public final int toolbarMenuRes;

    public NotificationsFragment() {
        super();
        this.layoutRes = R.layout.toolbar_notifications;
        this.toolbarMenuRes = R.layout.notifications_menu_main_fragment;
    }

    @Override // com.evsatro.evsatro.ui.BaseFragment
    public int getContentLayoutRes() {
        return this.toolbarMenuRes;
    }

    @Override // com.evsatro.evsatro.ui.BaseFragment
    public Boolean getBottomNavEnabled() {
        return Boolean.FALSE;
    }

    @Override // com.evsatro.evsatro.ui.BaseFragment
    public int getToolbarLayoutRes() {
        return this.layoutRes;
    }

    @Override // com.evsatro.evsatro.ui.BaseFragment
    public void onToolbarReady(MaterialToolbar materialToolbar) {
        TextView textView = (TextView) materialToolbar.findViewById(R.id.titleText);
        // Each lookup is null-checked, so a toolbar layout without the title or back view is
        // skipped instead of throwing.
        if (textView != null) {
            textView.setText(getString(R.string.more_title_notifications));
        }
        View findViewById = materialToolbar.findViewById(R.id.backImageView);
        if (findViewById != null) {
            // The back view's click goes to a ClickHandler built with code 12 and this fragment.
            findViewById.setOnClickListener(new ClickHandler(12, this));
        }
    }
}
