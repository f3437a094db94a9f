/*
 * Shared base for photo screens. It reads the album type from its arguments, inflates the layout a
 * subclass names, wires an optional pull-to-refresh, and runs a contextual action mode whose bar,
 * title and icons follow the current theme's colours. Subclasses hook in through
 * onViewCreatedContent, onRefresh, getActionModeMenuId, onPrepareActionMenu,
 * onActionMenuItemSelected and onSelectionCleared. A progress dialog opened by showMessage and the
 * refresh layout's listeners are torn down in o.
 */
package com.evsatro.evsatro.ui.photos;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.b_2;
import androidx.fragment.app.Fragment;

import com.AppConfig;
import com.AppTheme;
import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.base.FragmentChildBase;
import com.evsatro.evsatro.ui.photos.albums.AlbumUtils;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;
import com.evsatro.vodafone.R;

public abstract class BasePhotosFragment extends FragmentChildBase {
    /**
     * Starts as PERSONAL and is replaced in b(Bundle) whenever arguments exist. If the arguments
     * lack the key, the lookup yields null and albumsType becomes null.
     */
    protected AlbumUtils.AlbumType albumsType = AlbumUtils.AlbumType.PERSONAL;
    protected TextView titleView = null;
    /**
     * Resolved once in b(Bundle) from the current theme. It tints the close button, the overflow
     * icon and the selection title.
     */
    private int accentColor = 0;
    private View actionModeTitleView = null;
    private b_2 actionMode = null;
    private b_2.a_2 actionModeCallback = null;
    private View actionModeBar = null;
    /**
     * Posted to the main handler by R at most once, then cleared.
     */
    private Runnable pendingRunnable = null;
    private SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Set by openProgressDialog and cleared by dismissProgressDialog, so at most one dialog is
     * referenced at a time.
     */
    private androidx.appcompat.app.b_2 progressDialog;

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        c(true);
        Bundle arguments = s();
        if (arguments != null) {
            this.albumsType = (AlbumUtils.AlbumType) arguments.getSerializable("extra_albums_instance_type");
        }
        // Read only here, so a later theme change does not recolour this instance's action modes.
        this.accentColor = A().getColor(AppTheme.getCurrent().accentColorRes);
    }

    protected abstract int getLayoutId();

    @Override
    public final View b(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), null);
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        // Refresh is wired only when the build flag is on and the layout has a refreshLayout view.
        // Otherwise swipeRefreshLayout stays null and every later use of it is skipped.
        if (AppConfig.SWIPE_REFRESH_ENABLED) {
            SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
            this.swipeRefreshLayout = swipeRefreshLayout2;
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setColorSchemeResources(R.color.refresh_indicator_color);
                swipeRefreshLayout2.setOnRefreshListener(this::onRefresh);
            }
        }
        onViewCreatedContent(view, bundle);
        findContainerFragment().n(true);
    }

    protected abstract void onViewCreatedContent(View view, Bundle bundle);

    protected void onRefresh() {
    }

    @Override
    public void R() {
        super.R();
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            // R re-enables the refresh gesture that S turns off.
            swipeRefreshLayout2.setEnabled(true);
        }
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            AppInitializer.getMainHandler().post(runnable);
            // Cleared after posting, so the runnable runs once and not again on the next call to
            // R.
            this.pendingRunnable = null;
        }
    }

    @Override
    public void S() {
        super.S();
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setEnabled(false);
        }
    }

    @Override
    public void o() {
        super.o();
        // Any dialog is dismissed first. The listener is then detached and the reference dropped,
        // because the method reference passed to setOnRefreshListener holds this fragment.
        dismissProgressDialog();
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setRefreshing(false);
            this.swipeRefreshLayout.destroyDrawingCache();
            this.swipeRefreshLayout.clearAnimation();
            this.swipeRefreshLayout.setOnRefreshListener(null);
            this.swipeRefreshLayout = null;
        }
    }

    /**
     * Routes action mode events to the fragment's hooks. createActionModeCallback creates one
     * instance lazily and reuses it for every action mode.
     */
    protected class MyActionCallback implements b_2.a_2 {
        protected MyActionCallback() {
        }

        @Override
        public boolean a(b_2 mode, Menu menu) {
            int actionModeMenuId = BasePhotosFragment.this.getActionModeMenuId();
            // With the default menu id of 0, this returns false without inflating anything or
            // hiding navigation.
            if (actionModeMenuId == 0) {
                return false;
            }
            BasePhotosFragment.this.x().getMenuInflater().inflate(actionModeMenuId, menu);
            AlbumUtils.setNavigationVisible(BasePhotosFragment.this, false);
            // Every inflated item starts hidden; showing any of them is left to
            // onPrepareActionMenu.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
            return true;
        }

        @Override
        public boolean b(b_2 mode, Menu menu) {
            // The overflow tint is scheduled before the null check, so it runs even when mode or
            // menu is null.
            BasePhotosFragment.this.tintOverflowButton();
            if (mode == null || menu == null) {
                return false;
            }
            return BasePhotosFragment.this.onPrepareActionMenu(mode, menu);
        }

        @Override
        public boolean a(b_2 mode, MenuItem menuItem) {
            if (mode == null || menuItem == null) {
                return false;
            }
            return BasePhotosFragment.this.onActionMenuItemSelected(mode, menuItem);
        }

        @Override
        public void a(b_2 mode) {
            // Undoes the hiding done on creation, and lets the subclass clear its selection.
            // Nulling actionMode lets setActionModeActive(true) start a fresh mode.
            AlbumUtils.setNavigationVisible(BasePhotosFragment.this, true);
            BasePhotosFragment.this.onSelectionCleared();
            BasePhotosFragment.this.actionMode = null;
        }
    }

    public AlbumUtils.AlbumType getAlbumsType() {
        return this.albumsType;
    }

    protected BaseActivity getHostActivity() {
        // Returns null when x() is null. The cast expects the host activity to be a BaseActivity.
        if (x() != null) {
            return (BaseActivity) x();
        }
        return null;
    }

    protected void setActionModeActive(boolean z) {
        // Acts only when the request differs from the current state. True with no mode starts one,
        // and false with a mode calls c() on it. True with a mode, or false without one, does
        // nothing.
        if ((!z || this.actionMode == null) && (z || this.actionMode != null)) {
            if (z) {
                BaseActivity hostActivity = getHostActivity();
                b_2.a_2 callback = createActionModeCallback();
                // With no host activity, no mode is started and actionMode stays null.
                if (hostActivity != null && callback != null) {
                    this.actionMode = hostActivity.b(callback);
                    // The title view is inflated once and reused by later action modes, so
                    // titleView keeps pointing at the same TextView.
                    if (this.actionModeTitleView == null) {
                        View inflate = hostActivity.getLayoutInflater().inflate(R.layout.inc_action_bar_title_action_mode, null);
                        this.actionModeTitleView = inflate;
                        this.titleView = (TextView) inflate.findViewById(R.id.ab_title);
                    }
                    this.actionMode.a(this.actionModeTitleView);
                    // If the decor view has no view with this id, actionModeBar is null and both
                    // styleActionMode and tintOverflowButton do nothing.
                    this.actionModeBar = hostActivity.getWindow().getDecorView().findViewById(com.karumi.dexter.R.id.action_mode_bar);
                    styleActionMode();
                    return;
                }
                return;
            }
            this.actionMode.c();
        }
    }

    protected boolean isActionModeActive() {
        return this.actionMode != null;
    }

    protected void finishActionMode() {
        b_2 mode = this.actionMode;
        if (mode != null) {
            mode.d();
        }
    }

    protected int getActionModeMenuId() {
        return 0;
    }

    private b_2.a_2 createActionModeCallback() {
        if (this.actionModeCallback == null) {
            this.actionModeCallback = new MyActionCallback();
        }
        return this.actionModeCallback;
    }

    protected void onSelectionCleared() {
    }

    protected boolean onPrepareActionMenu(b_2 mode, Menu menu) {
        return false;
    }

    protected boolean onActionMenuItemSelected(b_2 mode, MenuItem menuItem) {
        return false;
    }

    // The overflow button only exists after layout, so it is tinted once the bar has been laid out.
    private void tintOverflowButton() {
        final ViewTreeObserver viewTreeObserver;
        View view = this.actionModeBar;
        // isAlive is checked because adding a listener to a dead ViewTreeObserver throws.
        if (view != null && (viewTreeObserver = view.getViewTreeObserver()).isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout, so each call tints at most
                    // once.
                    BasePhotosFragment.this.actionModeBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ImageView imageView = (ImageView) BasePhotosFragment.this.actionModeBar.findViewById(R.id.action_mode_overflow);
                    if (imageView != null) {
                        imageView.setColorFilter(BasePhotosFragment.this.accentColor, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            });
        }
    }

    private void styleActionMode() {
        if (this.actionModeBar != null) {
            ImageView closeButton = (ImageView) this.actionModeBar.findViewById(com.karumi.dexter.R.id.action_mode_close_button);
            this.actionModeBar.setBackgroundColor(A().getColor(AppTheme.getCurrent().primaryColorRes));
            closeButton.getDrawable().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setTextColor(this.accentColor);
            }
            // A new action mode starts its title at a count of 0.
            updateSelectionTitle(0);
        }
    }

    protected void updateSelectionTitle(int i) {
        TextView textView = this.titleView;
        if (textView != null) {
            // The count both picks the plural form and fills the format argument, so 1 and 3 may
            // use different strings.
            textView.setText(A().getQuantityString(R.plurals.photos__selection__format, i, Integer.valueOf(i)));
        }
    }

    protected void showMessage(int i) {
        // Any open dialog is dismissed first. A new one showing string i opens on the UI thread,
        // but only if the activity exists and is not finishing.
        dismissProgressDialog();
        Activity activity = x();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> openProgressDialog(activity, i));
        }
    }

    private void openProgressDialog(Activity activity, int i) {
        this.progressDialog = DialogUtils.showProgressDialog(activity, activity.getString(i));
    }

    protected void dismissProgressDialog() {
        if (this.progressDialog != null) {
            // The dialog is dismissed only while v() is non-null, but the reference is dropped in
            // either case.
            if (v() != null) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }
    }

    protected void openChild(BasePhotosFragment basePhotosFragment, boolean z, String str) {
        // The child inherits this fragment's album type unless its arguments already carry one.
        basePhotosFragment.setAlbumsType(this.albumsType);
        findContainerFragment().showFragment(basePhotosFragment, z, str);
    }

    protected Fragment getHostFragment() {
        return (Fragment) findContainerFragment();
    }

    protected ToolbarConfig createPhotosToolbarConfig() {
        ToolbarConfig toolbarConfig = new ToolbarConfig(null, false);
        AlbumUtils.AlbumType albumType = this.albumsType;
        AlbumUtils.AlbumType albumType2 = AlbumUtils.AlbumType.PERSONAL;
        // For example, PERSONAL gives screenId 1, while FAMILY or any other value, including null,
        // gives 5.
        toolbarConfig.screenId = albumType != albumType2 ? 5 : 1;
        return toolbarConfig;
    }

    protected int getActionBarLayoutId() {
        return R.layout.inc_action_bar_button;
    }

    void setAlbumsType(AlbumUtils.AlbumType albumType) {
        Bundle arguments = s();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // First write wins: a value already present is kept. For example, a later call with FAMILY
        // after PERSONAL leaves PERSONAL. When the key is missing, the value is added, creating a
        // Bundle if there were no arguments, and the Bundle is passed to g.
        if (!arguments.containsKey("extra_albums_instance_type")) {
            arguments.putSerializable("extra_albums_instance_type", albumType);
            g(arguments);
        }
    }
}
