/*
 * Hosts a dashboard of seven fragment tabs held in a fixed array and indexed 0–6 (home, camera,
 * files, favorites, contacts, cleaner, search). selectTab swaps them with one fading fragment
 * transaction and keeps currentTab in step with the inherited displayedTab index. onCreate picks
 * the starting tab from the saved bundle or from shared preferences, and stores deferred startup
 * work in pendingAction, which onPostResume runs once. The options menu, back handling, FAB
 * visibility and chrome visibility all follow the current tab's fragment and the actionModeActive
 * flag that the action-mode callbacks toggle.
 */
package com.evsatro.evsatro.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.AppConfig;
import com.ClientInfo;
import com.TabOptions;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.BaseListFragment;
import com.evsatro.evsatro.CloudFavoritesFragment;
import com.evsatro.evsatro.CloudMediaFragment;
import com.evsatro.evsatro.CloudMediaPhotosFragment;
import com.evsatro.evsatro.SettingsActivity;
import com.evsatro.evsatro.app.ui.cleaner.CleanerFragment;
import com.evsatro.evsatro.app.ui.contacts.ContactsHomeFragment;
import com.evsatro.evsatro.b.AppUtils;
import com.evsatro.evsatro.b.ProgressListener;
import com.evsatro.evsatro.b.ViewUtils;
import com.evsatro.evsatro.b.f.PermissionRequester;
import com.evsatro.evsatro.gcm.GcmRegistry;
import com.evsatro.evsatro.subscriptions.SubscriptionsActivity;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.LifecycleTracker;
import com.evsatro.evsatro.work.contacts.ContactsSync;
import com.evsatro.vodafone.R;
import com.github.clans.fab.FloatingActionMenu;

public class DashboardActivity extends BaseActivity {

    /**
     * 0x12e equals 302, the request code that onActivityResult matches before registering with
     * GcmRegistry.
     */
    private final int requestCode = 0x12e;
	/**
	 * The home tab is built without an index or title string, unlike the other six tabs.
	 */
	private FragmentTab<HomeFragment> homeTab = new FragmentTab<HomeFragment>(this, HomeFragment.class);
	FragmentTab<CloudMediaPhotosFragment> cameraTab = new FragmentTab<CloudMediaPhotosFragment>(this,
            CloudMediaPhotosFragment.class, 1, R.string.menu_item_camera);
	FragmentTab<CloudMediaFragment> filesTab = new FragmentTab<CloudMediaFragment>(this,
			CloudMediaFragment.class, 2, R.string.menu_item_files);
	private FragmentTab<CloudFavoritesFragment> favoritesTab = new FragmentTab<CloudFavoritesFragment>(
			this, CloudFavoritesFragment.class, 3, R.string.menu_item_favorites);
	private FragmentTab<ContactsHomeFragment> contactsTab = new FragmentTab<ContactsHomeFragment>(this,
			ContactsHomeFragment.class, 4, R.string.menu_item_contacts);
	private FragmentTab<CleanerFragment> cleanerTab = new FragmentTab<CleanerFragment>(this,
			CleanerFragment.class, 5, R.string.menu_item_cleaner);
	private FragmentTab<CloudSearchFragment> searchTab = new FragmentTab<CloudSearchFragment>(this,
			CloudSearchFragment.class, 6, R.string.menu_item_search);

	/**
	 * A tab's position in this array is its tab id and matches the index given to its constructor,
	 * so displayedTab indexes this array directly. Reordering it would break the literal ids used
	 * across the class: 1 camera, 2 files, 4 contacts, 5 cleaner, 6 search.
	 */
	private FragmentTab<? extends BaseFragment>[] tabs = new FragmentTab[] { homeTab,
			cameraTab, filesTab, favoritesTab, contactsTab, cleanerTab, searchTab };

	/**
	 * Stays null until the first selectTab or until a saved state is restored in onCreate.
	 */
	FragmentTab<? extends BaseFragment> currentTab = null;
	/**
	 * Set in onCreate and run by onPostResume, which then clears it so that later resumes don't
	 * repeat it.
	 */
	private Runnable pendingAction = null;
	private SelectionHelper selectionHelper = new SelectionHelper(this);
	protected FloatingActionMenu fabMenu = null;

	/**
	 * True between either pair of action-mode start and finish callbacks; while it is set,
	 * updateFabVisibility hides the FAB.
	 */
	private boolean actionModeActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		currentActivity = this;
		super.onCreate(savedInstanceState);

		AccountSession session = App.getSession();
		// Without a session user, onCreate returns before setContentView, so no layout, toolbar,
		// FAB or tab is set up.
		if (session == null || session.getUser() == null) {
			return;
		}

		ContactsSync.start(App.getContext());

        AppUtils.init();
        setContentView(R.layout.activity_dashboard);
        initToolbar();
        initProgressViews(R.id.layout_progress, R.id.text_task);
        initFab();
		// On a fresh start the tab comes from preferences, which onPause fills only with ids 0–4.
		// A cold start therefore never reopens the cleaner or search tab.
		if (savedInstanceState == null) {
			SubscriptionsActivity.checkSubscriptions();
			displayedTab = this.getSharedPreferences("DashboardActivity:EXTRA_DISPLAYED_TAB", 0)
					.getInt("DashboardActivity:EXTRA_DISPLAYED_TAB", 0);
            pendingAction = new InitialTabRunnable(this);
			onStartupDone();
		} else {
			// On recreation currentTab is assigned straight from the saved index without a
			// transaction. onPostCreate later refreshes the action bar, menu and FAB for it.
			displayedTab = savedInstanceState.getInt("DashboardActivity:EXTRA_DISPLAYED_TAB", 0);
            currentTab = tabs[displayedTab];
            // The camera tab's fragment is marked active here, just as selectTab does when
            // switching to tab 1.
            if (displayedTab == 1) {
                BaseListFragment fragment = (BaseListFragment) currentTab.getFragment();
                if (fragment != null) {
                    fragment.setActive(true);
                }
            }
		}

        // A memory-cleaner intent overrides the tab with 5 and replaces pendingAction, so the
        // initial-tab runnable set above is dropped. Only the two known tags log an analytics
        // click; other tags or a missing tag log nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getBoolean("extra_memory_cleaner", false)) {
                String extraTag = bundle.getString("extra_tag");
                if (extraTag != null) {
                    if ("autoupload_end".equals(extraTag)) {
                        Analytics.logEvent("push", "click", "memory_cleaning.autoupload_end");
                    } else if ("memory_depletion".equals(extraTag)) {
                        Analytics.logEvent("push", "click", "memory_cleaning.storage_depletion");
                    }
                }
                displayedTab = 5;
                pendingAction = new MemoryCleanerRunnable(this);
            }

        }

        checkLaunchTask();
	}

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the memory-cleaner extra switches tabs here. Any other new intent leaves the
        // current tab unchanged.
        if (intent != null && intent.getExtras() != null && intent.getExtras()
                .getBoolean("extra_memory_cleaner", false)) {
            displayedTab = 5;
            selectTab(displayedTab);
        }
    }

	@Override
	public void onHeaderVisibilityChanged(boolean visible) {
		// Chrome is shown exactly when the header is hidden, and hidden when the header is shown.
		setChromeVisible(!visible);
	}

	@Override
	public void onFabStateChanged() {
		updateFabVisibility();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Only runs on recreation, where onCreate has already set currentTab from the bundle.
		if (savedInstanceState != null && currentTab != null) {
			refreshTab(currentTab);
		}
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

    //To show system permission dialog
    boolean dialogShown = false;

    @Override
    public void onResume() {
        super.onResume();

        LifecycleTracker.activityResumed(this);

        // dialogShown is never reset in this class, so the request is made at most once per
        // activity instance, even if the permissions are still missing on a later resume.
        if (!PermissionRequester.hasPermissions(this)) {
            if (!dialogShown) {
                dialogShown = true;
                PermissionRequester.requestPermissions(this, this, new PermissionCallback(this), true);
            }
        }
    }

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		// Passes the new orientation to the camera fragment so it can update its empty-photos
		// layout.
		if (cameraTab != null && cameraTab.getFragment() != null) {
            cameraTab.getFragment().updateEmptyPhotosLayout(newConfig.orientation);
        }
        // Re-resolves actionBarSize for the new configuration. If the attribute does not resolve,
        // the toolbar height is set to 0.
        if (toolbar != null) {
            TypedValue res = new TypedValue();
            int actionBarSize = 0;
            if (getTheme().resolveAttribute(R.attr.actionBarSize, res, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(res.data, getResources()
                        .getDisplayMetrics());
            }
            toolbar.setMinimumHeight(actionBarSize);
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            lp.height = actionBarSize;
            toolbar.setLayoutParams(lp);
        }

    }

    @Override
	public void onPause() {
		// Only ids 0–4 are persisted. Leaving from cleaner (5) or search (6) keeps whichever of
		// 0–4 was stored last. commit writes synchronously before super.onPause.
		if (displayedTab >= 0 && displayedTab <= 4) {
			this.getSharedPreferences("DashboardActivity:EXTRA_DISPLAYED_TAB", 0).edit()
					.putInt("DashboardActivity:EXTRA_DISPLAYED_TAB", displayedTab)
					.commit();
		}
		super.onPause();
		LifecycleTracker.activityPaused(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		currentActivity = null;
	}

	public void runWithSyncEvent(final ProgressListener listener) {
		// Wraps the listener in a SyncEventRunnable and hands it to postRunnable.
		postRunnable(new SyncEventRunnable(this, listener), false);
	}

	public void deleteItems(final long[] ids, final String[] names) {
		// Always asks for a refresh after deletion, unlike deleteSelected.
		deleteSelectedWithRefresh(ids, names, true);
	}

	public boolean restorePreviousTab() {
		// previousTab is set by openContactsTab and by the search menu item. It is never cleared
		// here, so repeated calls keep returning to the same tab; a negative value returns false
		// without switching.
		if (previousTab >= 0) {
			displayedTab = previousTab;
			selectTab(displayedTab);
			return true;
		} else {
			return false;
		}
	}

	public void openContactsTab() {
		previousTab = displayedTab;
		displayedTab = 4;
		selectTab(displayedTab);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void selectTab(int tabId) {

		// Ids of 7 or more do nothing, not even super.selectTab.
		if (tabId < 7) {

			super.selectTab(tabId);

			// switch fragments only when the tab actually changes
			FragmentTab tab = tabs[tabId];
			// Reselecting the current tab only runs super.selectTab, with no transaction, fragment
			// activation or chrome change.
			if (currentTab == null || currentTab != tab) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				// The old tab is hidden and the new one shown in the same transaction, so both
				// fade animations play together.
				if (currentTab != null) {
					currentTab.hide(transaction);
				}
				tab.show(transaction);
				transaction.commit();

				currentTab = tab;

                if (tabId == 1) {
                    BaseListFragment fragment = (BaseListFragment) currentTab.getFragment();
                    if (fragment != null) {
                        fragment.setActive(true);
                    }
                }

				// For example, selecting tab 6 (search) hides the chrome, while any other tab
				// shows it.
				if (AppConfig.autoHideChrome) {
					// auto-expand header for every tab but search
					setChromeVisible(tabId != 6);
				}
			}
		}
	}

	@Override
	protected CloudMediaFragment getCurrentMediaFragment() {
		// Only the camera and files tabs count as media tabs; every other tab yields null.
		if (currentTab != null && (currentTab == cameraTab || currentTab == filesTab)) {
			return (CloudMediaFragment) currentTab.getFragment();
		}
		return null;
	}

    public ContactsHomeFragment getContactsFragment() {
        return contactsTab != null ? contactsTab.getFragment() : null;
    }

	@Override
	protected void deleteSelected(final long[] documentIds, final String[] parentIds) {
		// Removes any queued run of the helper from the handler first, so it does not fire on top
		// of this explicit call.
		handler.removeCallbacks(selectionHelper);
		selectionHelper.process(documentIds, parentIds);
	}

	protected void deleteSelectedWithRefresh(final long[] documentIds, final String[] parentIds,
			boolean refresh) {
		handler.removeCallbacks(selectionHelper);
		// Same as deleteSelected, but passes true together with the caller's refresh flag.
		selectionHelper.processWithOptions(documentIds, parentIds, true, refresh);
	}

	@Override
	protected void showUnlinkDialog() {
		showDialogWithCancel(getString(R.string.app_name), R.string.label_prefs_dlg_unlink,
                getString(R.string.label_prefs_dlg_unlink_text), new UnlinkDialogListener(this));
	}

	protected void onFabItemClicked(int id) {
		// The two upload buttons are handled here. Create-folder, sync, on-web and any other id go
		// to the current fragment's onFabAction.
		switch (id) {
		case R.id.fab_button_upload_media:
			uploadMedia();
			break;
		case R.id.fab_button_upload_other:
			uploadOther();
			break;
		default:
			if (currentTab != null) {
				currentTab.getFragment().onFabAction(id);
			}
			break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 302 is handled here, and only RESULT_OK triggers GCM registration. Other
        // results for 302 are dropped and not passed to super.
        switch (requestCode) {
            case 302:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        GcmRegistry.getInstance().register();
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

	@Override
	public void onBackPressed() {

		// When the FAB branch does not apply, the current fragment gets the back press first. If
		// it returns false, the task is moved to the back rather than finishing, so the dashboard
		// stays alive.
		if (AppConfig.hasFab && fabMenu != null && fabMenu.b()) {
			fabMenu.c(true);
		} else if (!currentTab.getFragment().handleBackPressed()) {
			// no action for tab
			this.moveTaskToBack(true);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt from scratch on every call, based on ClientInfo's options for
		// displayedTab.
		menu.clear();
		final TabOptions tab = ClientInfo.getTabOptions(displayedTab);
		if (tab.hasActions()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.activity_channel, menu);
			ViewUtils.setMenuItemVisible(menu, R.id.menu_upload, tab.showUpload);
			ViewUtils.setMenuItemVisible(menu, R.id.menu_settings_as_icon, tab.showSettings);
			ViewUtils.setMenuItemVisible(menu, R.id.menu_search, tab.showSearch);
			ViewUtils.setMenuItemVisible(menu, R.id.overflow, tab.showOverflow);

			// For the camera and files tabs, the fragment fills the overflow item's submenu rather
			// than the top-level menu.
			if ((displayedTab == 1 || displayedTab == 2) && currentTab != null) { // both
																									// cameraTab
																									// and
																									// files
																									// tabs
				MenuItem overflow = menu.findItem(R.id.overflow);
				BaseFragment fragment = currentTab.getFragment();
				if (overflow != null && fragment != null) {
					fragment.onCreateOptionsMenu(overflow.getSubMenu(), inflater);
				}
			}
		}

		// Home and search fragments add items directly to the top-level menu, even when the tab
		// options report no actions.
		if ((displayedTab == 0 || displayedTab == 6) && currentTab != null) {
            BaseFragment fragment = currentTab.getFragment();
            if (fragment != null) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While the fragment is in selection mode, every item is consumed by returning true, and
		// none of them acts.
		if (!isFragmentInSelection()) {			
			if (item.getItemId() == android.R.id.home) {
				onBackPressed();
			} else if (item.getItemId() == R.id.menu_upload) {
				openUpload();
			} else if (item.getItemId() == R.id.menu_search) {
				// Remembers the tab that was open so restorePreviousTab can return to it from
				// search.
				previousTab = displayedTab;
				displayedTab = 6;
				selectTab(displayedTab);
			} else if (item.getItemId() == R.id.menu_settings_as_icon) {
				// Request code 3 is not in onActivityResult's switch, so its result goes to super.
				startActivityForResult(new Intent(this, SettingsActivity.class), 3);
			} else {
				// Any other item goes to the current fragment, and true is returned whatever the
				// fragment does with it.
				if (currentTab != null) {
                    BaseFragment fragment = currentTab.getFragment();
                    if (fragment != null) {
                        fragment.onOptionsItemSelected(item);
                        return true;
                    }
				}
				return super.onOptionsItemSelected(item);
			}
		}
		return true;
	}

	@Override
    public void onSaveInstanceState(Bundle state) {
		if (state != null) {
	        // Ids outside 0–6 are not saved, so onCreate then falls back to its default of 0.
	        if (displayedTab >= 0 && displayedTab <= 6) {
	        	state.putInt("DashboardActivity:EXTRA_DISPLAYED_TAB", displayedTab);
	        }
		}
        super.onSaveInstanceState(state);
    }
	
	@Override
	public void a(android.support.v7.e.a_2 mode) {
		super.a(mode);
		actionModeActive = true;
		setChromeVisible(false);
		updateFabVisibility();
	}

	@Override
	public void b(android.support.v7.e.a_2 mode) {
		super.b(mode);
		actionModeActive = false;
		setChromeVisible(true);
		updateFabVisibility();
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		actionModeActive = true;
		setChromeVisible(false);
		updateFabVisibility();
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		actionModeActive = false;
		setChromeVisible(true);
		updateFabVisibility();
	}

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.b(0,0);
        setSupportActionBar(toolbar);
    }

    private void onStartupDone() {
    }

    private void refreshTab(FragmentTab tab) {
        // Calls for tabs other than the current one are ignored. invalidateOptionsMenu makes
        // onPrepareOptionsMenu rebuild the menu for the refreshed tab.
        if (currentTab == tab) {
            setActionBarConfig(currentTab.getFragment().getActionBarConfig());
            invalidateOptionsMenu();
            updateFabVisibility();
        }
    }

	private void initFab() {
		fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu);
		// Without FAB support or a fab_menu view, no listeners are attached and the web and sync
		// buttons keep their layout visibility.
		if (AppConfig.hasFab && fabMenu != null) {
			
			ViewUtils.setVisibility(fabMenu.findViewById(R.id.fab_button_on_web),
					AppConfig.showWebButton ? View.VISIBLE : View.GONE);

			ViewUtils.setVisibility(fabMenu.findViewById(R.id.fab_button_sync),
					!AppConfig.syncHidden ? View.VISIBLE : View.GONE);
			fabMenu.setClosedOnTouchOutside(true);

			View dismiss = findViewById(R.id.fab_background);
			dismiss.setOnClickListener(new FabBackgroundClickListener(this));
			// Both the background and the toggle listener get the dismiss view, which is the
			// full-screen fab_background view.
			fabMenu.setOnMenuToggleListener(new FabMenuToggleListener(this, dismiss));

			// A single listener instance serves all five FAB buttons.
			final FabItemClickListener itemClickListener = new FabItemClickListener(this);

			fabMenu.findViewById(R.id.fab_button_upload_media)
					.setOnClickListener(itemClickListener);
			fabMenu.findViewById(R.id.fab_button_upload_other)
					.setOnClickListener(itemClickListener);
			fabMenu.findViewById(R.id.fab_button_create_folder)
					.setOnClickListener(itemClickListener);
			fabMenu.findViewById(R.id.fab_button_sync).setOnClickListener(itemClickListener);
			fabMenu.findViewById(R.id.fab_button_on_web).setOnClickListener(itemClickListener);

		}
	}

	private void updateFabVisibility() {
		if (AppConfig.hasFab && fabMenu != null) {
			// show fab if not in action mode
            boolean fabVisible = currentTab.getFragment().isFabVisible();
            boolean headerVisible = currentTab.getFragment().isHeaderVisible();

			if (fabVisible && actionModeActive) {
				fabVisible = false;
			}

			ViewUtils.setVisibility(fabMenu, fabVisible ? View.VISIBLE : View.GONE);
			View fabContainer = findViewById(R.id.fab_container);
			int padding = 0;
			if (headerVisible) {
				padding = App.getContext().getResources().getDimensionPixelSize(R.dimen.header_height);
			}
			fabContainer.setPadding(fabContainer.getPaddingLeft(),
					fabContainer.getPaddingTop(), fabContainer.getPaddingRight(), padding);
		}
	}

	@Override
	protected boolean isFragmentInSelection() {
		return currentTab != null && currentTab.getFragment() != null
				&& currentTab.getFragment().isInSelectMode();
	}
}
