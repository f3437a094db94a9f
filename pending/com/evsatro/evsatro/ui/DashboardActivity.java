/*
 * Hosts the main dashboard, showing one page fragment at a time in a shared container, chosen by
 * the static selected tab index. Each tab is a FragmentTab wrapper. It finds or creates its
 * fragment under a stable tag and reports back when that fragment is selected, which refreshes the
 * toolbar, options menu and floating action menu. onCreate chooses the tab from saved state,
 * stored preferences or defaults, and intent extras can choose it later. Some of these switches
 * are deferred into pendingAction, which runs once in onPostResume. Action modes, search mode and
 * an open FAB menu disable tab switching while they last.
 */
package com.evsatro.evsatro.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.AppConfig;
import com.AppConfig2;
import com.evsatro.evsatro.App;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.notifications.NotificationHelper;
import com.evsatro.evsatro.subscriptions.SubscriptionManager;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.AuthUtils;
import com.evsatro.evsatro.tool.Logger;
import com.evsatro.evsatro.tool.ViewUtils;
import com.evsatro.evsatro.ui.cleaner.CleanerFragment;
import com.evsatro.evsatro.ui.contacts.ContactsRootFragment;
import com.evsatro.evsatro.ui.files.fragments.FilesRootFrg;
import com.evsatro.evsatro.ui.logbook.LogBookHomeFragment;
import com.evsatro.evsatro.ui.photos.FamilyRootFragment;
import com.evsatro.evsatro.ui.photos.PersonalRootFragment;
import com.evsatro.evsatro.ui.photos.util.AlbumUtils;
import com.evsatro.evsatro.ui.view.fab.FloatingActionMenu;
import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.cloudikecontacts.core.ContactsSyncManager;
import com.evsatro.cloudikefiles.core.CacheManager;
import com.evsatro.logging.AppLogger;
import com.evsatro.vodafone.R;

import java.io.IOException;

public class DashboardActivity extends BaseActivity {
    /**
     * Usable as a case label in onActivityResult because it is a final field initialized with a
     * constant.
     */
    private final int notificationRequestCode = 302;

    /**
     * Lazily owns one dashboard page. It caches the fragment, tags it so it can be found again
     * after recreation, and listens for its selection to refresh the host's toolbar, menu and FAB.
     */
    private class FragmentTab<T extends BaseFragment> implements BaseFragment.ContainerListener {
        private Class<T> fragmentClass;
        private T fragment = null;
        int pageId = -1;
        int titleRes = -1;

        FragmentTab(Class<T> fragmentClass, int pageId, int title) {
            this.fragmentClass = fragmentClass;
            this.pageId = pageId;
            this.titleRes = title;
        }

        /**
         * Resolution order is the cached field, then a fragment the FragmentManager holds under
         * this tab's tag, then a fresh instance carrying the page id and title as arguments. Only
         * the last path creates a new fragment, and the listener is set only when l() returns
         * false.
         */
        public T getFragment() {
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (fragment == null) {
                fragment = (T) fragmentManager.findFragmentByTag(getTag());
            }

            if (fragment == null) {
                Bundle args = new Bundle();
                args.putInt("extra_page_id", pageId);
                args.putInt("extra_page_title", titleRes);
                Logger.debug("dbg", "Fragment.instantiate: " + fragmentClass.getName());
                fragment = (T) Fragment.instantiate(DashboardActivity.this, fragmentClass.getName(), args);
            }

            if (fragment != null && !fragment.l()) {
                fragment.setContainerListener(this);
            }

            return fragment;
        }

        /**
         * A fragment for which G() or F() is true goes through c. Otherwise it is added to the
         * content container under getTag(), which is what lets getFragment find it again by tag.
         */
        void attachTo(FragmentTransaction transaction) {
            if (getFragment().G() || getFragment().F()) {
                transaction.c(fragment);
            } else {
                transaction.a(com.karumi.dexter.R.id.content, fragment, getTag());
            }
        }

        /**
         * Uses the cached field directly, so it relies on getFragment having run before, as it
         * does through attachTo or onTabFragmentReady.
         */
        void detachFrom(FragmentTransaction transaction) {
            transaction.b(fragment);
        }

        /**
         * Has an effect only when this tab is the current one, because onTabFragmentReady ignores
         * other tabs.
         */
        @Override
        public void onFragmentSelected(BaseFragment baseFragment) {
            onTabFragmentReady(this);
        }

        @Override
        public void onFragmentDeselected(BaseFragment baseFragment) {

        }

        /**
         * Class name plus page id keeps tags distinct per tab. For example, the files tab yields
         * "com.evsatro.evsatro.ui.files.fragments.FilesRootFrg_2".
         */
        private String getTag() {
            return fragmentClass.getName() + "_" + pageId;
        }
    }

    private FragmentTab<LogBookHomeFragment> logbookTab = new FragmentTab(
            LogBookHomeFragment.class,
            0,
            R.string.sidemenu__item__logbook
    );

    private FragmentTab<FilesRootFrg> filesTab = new FragmentTab(
            FilesRootFrg.class,
            2,
            R.string.sidemenu__item__files);

    private FragmentTab<ContactsRootFragment> contactsTab = new FragmentTab(
            ContactsRootFragment.class,
            3,
            R.string.sidemenu__item__backup);

    private FragmentTab<CleanerFragment> cleanerTab = new FragmentTab(
            CleanerFragment.class,
            4,
            R.string.sidemenu__item__cleaner);

    private FragmentTab<PersonalRootFragment> photosTab = new FragmentTab(
            PersonalRootFragment.class,
            1,
            R.string.sidemenu__item__photos);

    private FragmentTab<FamilyRootFragment> familyPhotosTab = new FragmentTab(
            FamilyRootFragment.class,
            5,
            R.string.sidemenu__item__familyPhotos);

    /**
     * Each tab's pageId equals its index here: logbook 0, photos 1, files 2, contacts 3, cleaner
     * 4, family photos 5. A tab number therefore serves both as an array index and as the page id.
     */
    private FragmentTab[] tabs = {
            logbookTab,
            photosTab,
            filesTab,
            contactsTab,
            cleanerTab,
            familyPhotosTab
    };
    /**
     * Tab whose fragment is attached. It is null until the first showTab or until a restore in
     * onCreate sets it.
     */
    private FragmentTab<? extends BaseFragment> currentTab = null;

    /**
     * One-shot work run in onPostResume and then cleared. Each assignment replaces the previous
     * one, and the runnables read selectedTab when they run, not when they are stored.
     */
    private Runnable pendingAction = null;

    protected FloatingActionMenu fabMenu = null;
    /**
     * Set by both the AppCompat and the framework action mode callbacks. updateFabVisibility hides
     * the FAB while it is true.
     */
    private boolean inActionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The token check runs before anything else, so a redirected launch builds no UI.
        String accessToken = AppComponents.getPrefs().getAccessToken();
        // finish() does not stop onCreate, so the method returns right after it.
        if (AuthUtils.shouldRedirect(accessToken)) {
            AuthUtils.redirect(this, accessToken);
            finish();
            return;
        } else {
            AuthUtils.update(accessToken);
        }

        Prefs prefs = AppComponents.getPrefs();
        // Without prefs the method returns before any content view is set; a missing session
        // token is handled by the logout branch at the end.
        if (prefs == null) {
            return;
        }

        AppInitializer.init();

        setContentView(R.layout.activity_dashboard);

        initToolbar();

        initProgressViews(R.id.layout_progress, R.id.text_task);

        initFabMenu();

        // This runs on every creation; the restored or saved tab set below takes precedence.
        initDefaultTab();

        if (savedInstanceState == null) {

            int restoredTab;
            // Example: with logbook disabled, defaultTab is 1. A stored value of 4 fails
            // isValidTab, so photos (1) is selected, while a stored 5 is kept.
            int defaultTab = AppConfig.logbookEnabled ? 0 : 1;

            restoredTab = getSharedPreferences("DashboardActivity:EXTRA_DISPLAYED_TAB", MODE_PRIVATE)
                    .getInt("DashboardActivity:EXTRA_DISPLAYED_TAB", defaultTab);

            if (isValidTab(restoredTab)) {
                selectedTab = restoredTab;
            } else {
                selectedTab = defaultTab;
            }

            // Replaces the pending action set by initDefaultTab, so the switch waits until
            // onPostResume.
            pendingAction = this::showSelectedTab;

            // Notifications are registered only on a fresh start, not on recreation from saved
            // state.
            registerNotifications();

        } else {
            // On recreation, currentTab is pointed at the tab without any transaction, and
            // onPostCreate refreshes the chrome for it. The pendingAction from initDefaultTab
            // still shows this tab later. An index of 6 or more leaves currentTab null.
            selectedTab = savedInstanceState.getInt("DashboardActivity:EXTRA_DISPLAYED_TAB", 0);
            if (selectedTab < tabs.length) {
                currentTab = tabs[selectedTab];
            }
        }

        // A failure to clear old cache files is logged and shown as an error, but startup
        // continues.
        try {
            CacheManager.deleteOldCacheFiles();
        } catch (IOException e) {
            AppLogger.getInstance().logException("Dashboard", "Failed to delete old cache files", e);
            DialogUtils.showError(this, e.getMessage());
        }

        ContactsSyncManager.getInstance().initialize();

        // The WebSocket connection needs the session token. Without it the user is logged out,
        // even though the layout is already set.
        String accessToken2 = prefs.getSessionToken();
        if (accessToken2 != null) {
            App.getInstance().getWebSocketManager().connect(AppConfig2.getServerUrl(), accessToken2);
        } else {
            AppLogger.getInstance().logError("Dashboard", "Failed to initialize WebSocketManager with token == null. Logging out.");
            App.getInstance().logout();
        }
    }

    /**
     * Reads selectedTab when it runs, so changes made before onPostResume are honored.
     */
    private void showSelectedTab() {
        showTab(selectedTab);
    }

    /**
     * Only pages 2 and 3 are taken from the stored default page, and anything else falls back to
     * photos (1). For example, a default page of 0 selects tab 1.
     */
    private void initDefaultTab() {
        Prefs p = Prefs.getInstance(this);
        int defaultPage = p.getDefaultPage();
        boolean isCurrentTabAvailable = (defaultPage == 2 || defaultPage == 3);
        selectedTab = isCurrentTabAvailable ? defaultPage : 1;
        pendingAction = this::showTabFromPending;
    }

    private void showTabFromPending() {
        showTab(selectedTab);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each extra below is checked in turn, and a later match overwrites selectedTab. Tabs 4,
        // 1, 5 and 0 switch immediately, while contacts and settings wait for the next
        // onPostResume. Example: extra_photos and extra_logbook together show tab 1, then tab 0.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras.getBoolean("extra_memory_cleaner", false)) {
            selectedTab = 4;
            showTab(selectedTab);
        }

        // Family photos is checked only when extra_photos is absent.
        if (extras.getBoolean("extra_photos", false)) {
            selectedTab = 1;
            showTab(selectedTab);
        } else if (extras.getBoolean("extra_family_photos", false)) {
            selectedTab = 5;
            showTab(selectedTab);
        }

        if (extras.getBoolean("extra_logbook", false)) {
            selectedTab = 0;
            showTab(selectedTab);
        }

        if (extras.getBoolean("extra_contacts", false)) {
            selectedTab = 3;
            pendingAction = this::showContactsTab;
        }

        if (extras.getBoolean("extra_settings", false)) {
            Log.d("Dashboard", "onNewIntent: settings");
            selectedTab = 0;
            pendingAction = this::openSettings;
        }
    }

    private void showContactsTab() {
        showTab(selectedTab);
    }

    /**
     * Switches to the stored tab before calling showSettings.
     */
    private void openSettings() {
        showTab(selectedTab);
        showSettings();
    }

    /**
     * While search mode is on, tab switching is disabled. The FAB menu reuses this callback while
     * it is open.
     */
    @Override
    public void onSearchModeChanged(boolean on) {
        setTabsEnabled(!on);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Refreshes toolbar, menu and FAB for a restored current tab, because no showTab
        // transaction happens on that path.
        if (savedInstanceState != null && currentTab != null) {
            onTabFragmentReady(currentTab);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs after resume has completed, so a queued tab switch happens while the activity is
        // resumed. Clearing the action afterwards makes each queued action run once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AuthUtils.refresh();

        // Subscriptions are checked only when the logbook is enabled.
        if(AppConfig.logbookEnabled) {
            SubscriptionManager.checkSubscriptions();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (toolbar != null) {
            // Re-resolves actionBarSize for the new configuration, since the value can differ
            // between orientations. If the attribute does not resolve, the toolbar height becomes
            // 0.
            int actionBarSize = 0;
            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(com.karumi.dexter.R.attr.actionBarSize, typedValue, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            }

            toolbar.setMinimumHeight(actionBarSize);

            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            lp.height = actionBarSize;
            toolbar.setLayoutParams(lp);
        }
    }

    @Override
    public void onPause() {
        // Only valid tabs are stored. Leaving from the cleaner tab (4) fails isValidTab, so the
        // previously stored tab is kept.
        if (isValidTab(selectedTab)) {
            getSharedPreferences("DashboardActivity:EXTRA_DISPLAYED_TAB", MODE_PRIVATE)
                    .edit()
                    .putInt("DashboardActivity:EXTRA_DISPLAYED_TAB", selectedTab)
                    .apply();

            // The personal photos fragment gets its own pause hook, and only while tab 1 is
            // selected.
            if (selectedTab == 1) {
                if (currentTab != null) {
                    BaseFragment baseFragment = currentTab.getFragment();
                    if (baseFragment != null && baseFragment instanceof PersonalRootFragment) {
                        ((PersonalRootFragment) baseFragment).onHostPause();
                    }
                }
            }
        }

        super.onPause();
    }

    /**
     * Tab 3 is the contacts page.
     */
    public void selectSecondaryTab() {
        switchTab(3);
    }

    public void switchTab(int selectedTab) {
        // Records the old tab in previousTab before changing the static selectedTab, which showTab
        // writes again.
        previousTab = DashboardActivity.selectedTab;
        DashboardActivity.selectedTab = selectedTab;

        showTab(DashboardActivity.selectedTab);
    }

    public void switchTabWithArgs(int tab, Bundle tabArgs) {
        previousTab = selectedTab;
        selectedTab = tab;
        showTabWithArgs(selectedTab, tabArgs);
    }

    /**
     * Arguments go to the fragment through its a method after showTab, so they reach the newly
     * current tab. Null arguments skip the call.
     */
    protected void showTabWithArgs(int selectedTab, Bundle tabArgs) {
        showTab(selectedTab);
        if (currentTab != null && tabArgs != null) {
            BaseFragment baseFragment = currentTab.getFragment();
            if (baseFragment != null) {
                baseFragment.a(tabArgs);
            }
        }
    }

    /**
     * When true, showTab detaches and reattaches even if the requested tab is already current. It
     * is cleared after each transaction.
     */
    private boolean replaceOnSelect = false;

    private void selectTab(int tabId, boolean forceSelectFragment) {
        this.replaceOnSelect = forceSelectFragment;
        showTab(tabId);
    }

    @Override
    protected void showTab(int selectedTab) {
        super.showTab(selectedTab);
        // selectedTab must be a valid index into tabs (0 to 5), or this access throws.
        FragmentTab fragmentTab = tabs[selectedTab];

        // No transaction is built when the tab is already current, unless replaceOnSelect forces
        // one.
        if (currentTab == null || currentTab != fragmentTab || replaceOnSelect) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            // Detaching the old tab and attaching the new one share one transaction, so the switch
            // happens as a single step.
            if (currentTab != null) {
                currentTab.detachFrom(transaction);
            }

            fragmentTab.attachTo(transaction);
            transaction.d();

            // Updated only after the transaction is built, so detachFrom above still acted on the
            // previous tab.
            currentTab = fragmentTab;
            replaceOnSelect = false;
        }

        DashboardActivity.selectedTab = selectedTab;
        updateTabUi();

        // Files, contacts and cleaner pages are locked to portrait. Family photos is locked too
        // when AlbumUtils reports a portrait lock, and all other tabs leave orientation
        // unspecified.
        setRequestedOrientation(
                selectedTab == 3
                        || selectedTab == 4
                        || selectedTab == 2
                        || (selectedTab == 5 && AlbumUtils.isPortraitLocked())
                        || selectedTab == 6
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On success, notifications are registered. In either case control continues into code
            // 123, which reselects family photos (5) with replaceOnSelect forced, so its fragment
            // is attached again.
            case notificationRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    NotificationHelper.getInstance().register(this);
                }
                // falls through
            case 123:
                selectTab(5, true);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open FAB menu takes the back press first, then the current fragment. Only when the
        // fragment declines is the whole task sent to the background instead of finishing the
        // activity.
        if (AppConfig.fabEnabled && fabMenu != null && fabMenu.isOpened()) {
            fabMenu.close(true);
        } else if (currentTab == null || currentTab.getFragment() == null) {// nop
        } else if (currentTab.getFragment().onBackPressed()) {
            // the fragment processed it by itself
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt on every prepare, so invalidateOptionsMenu from
        // onTabFragmentReady fully refreshes it.
        menu.clear();

        AppConfig2.TabInfo tabInfo = AppConfig2.getTabInfo(selectedTab);

        if (tabInfo.hasMenu()) {
            getMenuInflater().inflate(R.menu.activity_channel, menu);

            ViewUtils.setItemVisible(menu, R.id.overflow, tabInfo.hasOverflow);

            // Every inflated icon is tinted with the style's icon color, and items without an icon
            // are skipped.
            int color = getResources().getColor(AppConfig2.getStyle().iconColor);

            for (int i = 0; i < menu.size(); i++) {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        // Only the files, logbook, photos and family photos tabs let their fragment add items,
        // after the shared ones.
        if (selectedTab == 2 ||
                selectedTab == 0 ||
                selectedTab == 1 ||
                selectedTab == 5) {
            if (currentTab != null) {
                BaseFragment baseFragment = currentTab.getFragment();
                if (baseFragment != null) {
                    baseFragment.onCreateOptionsMenu(menu, getMenuInflater());
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fragment that consumes the back press swallows every item selection, including home.
        if (consumeBackPress()) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // With a fragment present, every remaining item is handed to its a method and reported as
        // handled. super only sees items when there is no fragment.
        if (currentTab != null) {
            BaseFragment baseFragment = currentTab.getFragment();
            if (baseFragment != null) {
                baseFragment.a(item);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Uses the same key as the preference written in onPause. onCreate reads it back with
            // a default of 0.
            outState.putInt("DashboardActivity:EXTRA_DISPLAYED_TAB", selectedTab);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * a and b on the AppCompat mode type mirror the framework ActionMode callbacks below, so both
     * kinds of action mode toggle the same flag and tab state.
     */
    @Override
    public void a(androidx.appcompat.view.b_2 mode) {
        super.a(mode);

        inActionMode = true;

        setTabsEnabled(false);
        updateFabVisibility();
    }

    @Override
    public void b(androidx.appcompat.view.b_2 mode) {
        super.b(mode);

        inActionMode = false;

        setTabsEnabled(true);
        updateFabVisibility();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);

        inActionMode = true;

        setTabsEnabled(false);
        updateFabVisibility();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);

        inActionMode = false;

        setTabsEnabled(true);
        updateFabVisibility();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.b(0, 0);
        setSupportActionBar(toolbar);
    }

    /**
     * The FAB is wired only when enabled in config and present in the layout. fabMenu may still be
     * non-null when the FAB is disabled.
     */
    private void initFabMenu() {
        fabMenu = findViewById(R.id.fab_menu);
        if (AppConfig.fabEnabled && fabMenu != null) {
            fabMenu.setClosedOnTouchOutside(true);

            View fabBackground = findViewById(R.id.fab_background);
            fabBackground.setOnClickListener(this::onFabBackgroundClick);

            // Opening the menu shows fab_background and disables tabs through onSearchModeChanged,
            // and closing reverses both.
            fabMenu.setOnMenuToggleListener(opened -> onFabMenuToggled(fabBackground, opened));

            // All three items only close the menu.
            View.OnClickListener fabItemClickListener = view -> onFabItemClick((View) view);
            fabMenu.findViewById(R.id.fab_button_upload_media).setOnClickListener(fabItemClickListener);
            fabMenu.findViewById(R.id.fab_button_upload_other).setOnClickListener(fabItemClickListener);
            fabMenu.findViewById(R.id.fab_button_create_folder).setOnClickListener(fabItemClickListener);
        }
    }

    private void onFabBackgroundClick(View view) {
        fabMenu.close(true);
    }

    private void onFabMenuToggled(View fabBackground, boolean opened) {
        ViewUtils.setVisibility(fabBackground, opened ? View.VISIBLE : View.GONE);
        onSearchModeChanged(opened);
    }

    private void onFabItemClick(View view) {
        fabMenu.close(true);
    }

    private void registerNotifications() {
        NotificationHelper.getInstance().register(this);
    }

    private void onTabFragmentReady(FragmentTab fragmentTab) {
        // Callbacks from fragments of tabs that are no longer current are ignored.
        if (currentTab == fragmentTab) {
            applyToolbarConfig(currentTab.getFragment().createHeaderState());

            invalidateOptionsMenu();

            updateFabVisibility();
        }
    }

    /**
     * Requires currentTab whenever the FAB is enabled, because its fragment is read without a null
     * check. The FAB is visible only when isAddToBackStackEnabled is true and no action mode is
     * active. fab_container gets header_height as bottom padding when isRetainedOnDetach is true,
     * else 0.
     */
    private void updateFabVisibility() {
        if (AppConfig.fabEnabled && fabMenu != null) {
            boolean addedToBackStack = currentTab.getFragment().isAddToBackStackEnabled();
            boolean showSearch = currentTab.getFragment().isRetainedOnDetach();

            if (addedToBackStack && inActionMode) {
                addedToBackStack = false;
            }

            ViewUtils.setVisibility(fabMenu, addedToBackStack ? View.VISIBLE : View.GONE);
            View target = findViewById(R.id.fab_container);

            int fabPaddingBottom = 0;
            if (showSearch) {
                fabPaddingBottom =
                        AppComponents.getAppContext().getResources().getDimensionPixelSize(R.dimen.header_height);
            }

            if (target != null) {
                target.setPadding(
                        target.getPaddingLeft(),
                        target.getPaddingTop(),
                        target.getPaddingRight(),
                        fabPaddingBottom);
            }
        }
    }

    @Override
    protected boolean consumeBackPress() {
        // Without a current fragment, nothing is consumed.
        if (currentTab == null || currentTab.getFragment() == null)
            return false;

        return currentTab.getFragment().consumeBackPress();
    }

    /**
     * Accepts exactly 0, 1, 2, 3 and 5, so the cleaner tab (4) is never persisted or restored from
     * preferences.
     */
    private boolean isValidTab(int tab) {
        return (
                tab >= 0 &&
                        tab <= 3) || tab == 1 || tab == 5;
    }
}
