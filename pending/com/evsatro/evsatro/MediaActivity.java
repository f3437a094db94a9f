/*
 * Hosts the cloud media browser as three pager tabs: list at position 0, grid at 1 and favorites
 * at 2. onCreate picks the starting tab from the session's view-mode setting, then from saved
 * instance state, then from a private preferences file. It wires MediaPagerAdapter and
 * TabPageIndicator to the ViewPager and selects that tab. Each tab's fragment lives in a
 * FragmentSlot, and currentFragment points at the active slot by reference. That slot drives menu
 * building, option handling, back presses and the action bar title through applyActionBarConfig.
 * The tab index is written to saved state and, on pause, to the preferences file, so the next
 * launch reopens the same tab. While an action mode is active, the tab strip is hidden and swiping
 * is turned off.
 */
package com.evsatro.evsatro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.utils.AppLog;
import com.evsatro.evsatro.view.TabsViewPager;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.Sessions;
import com.evsatro.vodafone.R;
import com.viewpagerindicator.TabPageIndicator;

public class MediaActivity extends BaseMediaActivity implements RadioGroup.OnCheckedChangeListener {
   private ViewPager contentPager;
   private TabPageIndicator tabIndicator;
   private View actionBarTitleView;
   private TextView actionBarTitle;
   private View actionBarBackView;
   private TextView actionBarBackTitle;

   View titleLayout = null;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // currentActivity is assigned before super.onCreate, so it is already set while the base
      // class initialises. applyActionBarConfig later finishes this instance through it when no
      // action bar is available.
      currentActivity = this;
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_media);
      initProgressViews(R.id.layout_progress, R.id.text_task);

      AccountSession session = Sessions.current();

      contentPager = (ViewPager)findViewById(R.id.contentPager);
      tabIndicator = (TabPageIndicator)findViewById(R.id.viewPagerTabsIndicator);

      titleLayout = getLayoutInflater().inflate(R.layout.activity_title_media, null);

      actionBar = getSupportActionBar();
      actionBar.c(false);
      actionBar.e(true);
      actionBar.d(false);
      actionBar.b(false);

      // These values match the pager positions and the cases in selectTab and bindFragment: 0 is
      // list, 1 is grid and 2 is favorites.
      final int MODE_GRID = 1;
      final int MODE_LIST = 0;
      final int MODE_FAVORITES = 2;
      int deffaultMode = MODE_LIST;
      // A session view-mode setting wins but can only give list or grid, never favorites. Example:
      // with no session setting and no saved state, a stored preference of 2 opens favorites.
      if (session.hasViewModeSetting()) {
         if (session.isGridMode()) {
            deffaultMode = MODE_GRID;
         } else {
            deffaultMode = MODE_LIST;
         }
      } else {
         if (savedInstanceState != null) {
            // Any saved value other than 1 or 2, including the default 0, gives the list tab.
            int savedMode = savedInstanceState.getInt("MediaActivity:EXTRA_GRID_MODE", MODE_LIST);
            if (savedMode == MODE_GRID || savedMode == MODE_FAVORITES) {
               deffaultMode = savedMode;
            } else {
               deffaultMode = MODE_LIST;
            }
         } else {
            SharedPreferences settings = getSharedPreferences("MediaActivity:EXTRA_GRID_MODE", Context.MODE_PRIVATE);
            int gridMode = settings.getInt("MediaActivity:EXTRA_GRID_MODE", -2);
            // The default label falls through into the MODE_LIST case. An absent preference, read
            // as -2, or any unknown value therefore opens the list tab.
            switch (gridMode) {
               default:
               case MODE_LIST:
                  deffaultMode = MODE_LIST;
                  break;
               case MODE_GRID:
                  deffaultMode = MODE_GRID;
                  break;
               case MODE_FAVORITES:
                  deffaultMode = MODE_FAVORITES;
                  break;
            }
         }
      }
      final int defaultMode = deffaultMode;

      actionBar.a(R.drawable.ic_action_bar_icon);

      // The title view and the back view are inflated once and reused. applyActionBarConfig swaps
      // between them depending on whether a back button is wanted.
      if (actionBarTitleView == null) {
         actionBarTitleView = getLayoutInflater().inflate(R.layout.inc_action_bar_title, null);
         actionBarTitle = (TextView)actionBarTitleView.findViewById(R.id.ab_title);
      }
      if (actionBarBackView == null) {
         actionBarBackView = getLayoutInflater().inflate(R.layout.inc_action_bar_back, null);
         actionBarBackTitle = (TextView)actionBarBackView.findViewById(R.id.ab_back_title);
         actionBarBackView.setOnClickListener(new BackClickListener(this));
      }
      actionBarTitle.setText(R.string.app_name);
      actionBar.a(actionBarTitleView);

      // The pager container is shown and the plain content area is hidden, because in this
      // activity the tabs are the content.
      findViewById(R.id.contentPagerContainer).setVisibility(View.VISIBLE);
      findViewById(R.id.content).setVisibility(View.GONE);
      this.contentPager.setAdapter(new MediaPagerAdapter(this, getSupportFragmentManager()));
      this.tabIndicator.setViewPager(this.contentPager);
      this.tabIndicator.setOnPageChangeListener(new PageChangeListener(this));

      actionBar.b(18);

      // The pager position is set before selectTab. applyActionBarConfig drops any config whose
      // tabIndex differs from the pager's current item, so the first title would otherwise be
      // lost. selectTab also needs the chosen slot to hold a fragment already.
      contentPager.setCurrentItem(defaultMode);
      selectTab(defaultMode);
      setupTitleBar();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Only the grid fragment reacts to rotation, by updating its empty-photos layout. Both the
      // slot and its fragment are null-checked.
      if (gridFragment != null && gridFragment.get() != null) {
         gridFragment.get().updateEmptyPhotosLayout(newConfig.orientation);
      }

   }

   @Override
   protected void onContentReady() {
   }

   @Override
   protected BaseListFragment getCurrentListFragment() {
      return getCurrentMediaFragment();
   }

   /**
    * This returns a fragment only when the list or grid slot is current. For favorites, or when no
    * tab is selected, it returns null.
    */
   @Override
   protected CloudMediaFragment getCurrentMediaFragment() {
      if (currentFragment != null) {
         if (currentFragment == gridFragment || currentFragment == listFragment) {
            return (CloudMediaFragment)currentFragment.get();
         }
      }
      return null;
   }

    /**
     * A single DeleteHandler instance is kept so that deleteSelected can cancel a pending post of
     * it before starting a new deletion.
     */
    private DeleteHandler deleteHandler = new DeleteHandler(this);

    FragmentSlot<CloudMediaFragment> listFragment = new FragmentSlot<CloudMediaFragment>(this,
            CloudMediaFragment.class);
    FragmentSlot<CloudMediaPhotosFragment> gridFragment = new FragmentSlot<CloudMediaPhotosFragment>(this,
            CloudMediaPhotosFragment.class);
    FragmentSlot<CloudFavoritesFragment> favoritesFragment = new FragmentSlot<CloudFavoritesFragment>(this,
            CloudFavoritesFragment.class);
    private FragmentSlot<UploadListFragment> uploadFragment = new FragmentSlot<UploadListFragment>(this,
            UploadListFragment.class);

    /**
     * This holds the active slot. It is compared by reference against the four slot fields.
     */
    FragmentSlot<? extends BaseListFragment> currentFragment = null;

   @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
       FragmentSlot<? extends BaseListFragment> newFragment = null;
       if (checkedId == R.id.button_list) {
           newFragment = listFragment;
           listFragment.get().setGridMode(false);
       } else if (checkedId == R.id.button_grid) {
           newFragment = gridFragment;
           gridFragment.get().setGridMode(true);
       } else if (checkedId == R.id.button_favorites) {
           newFragment = favoritesFragment;
       }
       if (newFragment != null) {
           if (newFragment != currentFragment) {
               FragmentManager fm = getSupportFragmentManager();
               FragmentTransaction ft = fm.beginTransaction();
               ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
               if (currentFragment != null) {
                   currentFragment.detach(ft);
               }
               newFragment.attach(ft);
               ft.commit();
               currentFragment = newFragment;
           }
       }
    }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // The menu is rebuilt from scratch on every prepare. Upload is hidden on the favorites tab,
      // and the current fragment adds its own items into the overflow submenu, if one exists.
      menu.clear();
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.activity_channel, menu);
      MenuItem overflow = menu.findItem(R.id.overflow);
      if (currentFragment != null) {
          BaseListFragment fragment = currentFragment.get();
          menu.findItem(R.id.menu_upload).setVisible(!(fragment instanceof CloudFavoritesFragment));
          if (overflow != null) {
              if (fragment != null) {
                  fragment.onCreateOptionsMenu(overflow.getSubMenu(), inflater);
              }
          }
      }

      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Home acts as back, upload starts an upload, and settings opens with request code 3. Any
      // other item goes to the current fragment and counts as handled whatever the fragment does.
      // Only when no fragment is present does the superclass decide.
      boolean handled = true;
      if (item.getItemId() == android.R.id.home) {
          onBackPressed();
       } else if (item.getItemId() == R.id.menu_upload) {
          startUpload();

      } else if (item.getItemId() == R.id.menu_settings) {
          startActivityForResult(new Intent(this, SettingsActivity.class), 3);
      } else {
          if (currentFragment != null) {
              BaseListFragment fragment = currentFragment.get();
              if (fragment != null) {
                  fragment.onOptionsItemSelected(item);
                  return handled;
              }
          }
          handled = super.onOptionsItemSelected(item);
      }
      return handled;
   }

   @Override
   public void onBackPressed() {

      if (currentFragment == listFragment) {
         AppLog.e("TAG", "List current");
      }
      if (currentFragment == gridFragment) {
         AppLog.e("TAG", "Grid current");
      }
      if (currentFragment == favoritesFragment) {
         AppLog.e("TAG", "Favorites current");
      }
      // The current fragment gets the first chance to consume back. The activity finishes only
      // when the fragment reports that it did not handle it.
      if (!currentFragment.get().handleBackPressed()) {
         finish();
      }
   }

      @Override
      public void applyActionBarConfig(ActionBarConfig config) {
          if (config != null) {
              // Configs from tabs that are not visible are ignored. Example: a grid config with
              // tabIndex 1 arriving while the pager shows position 0 is dropped.
              if (config.tabIndex != getCurrentTabIndex()) {
                  return;
              }
                  
              TextView labelView = actionBarTitle;
              boolean toUpperCase = false;
              // A back button uses the back view and its label. Otherwise the plain title view is
              // used and may be upper-cased. If no action bar exists, the activity stored in
              // currentActivity is finished instead.
              if (config.showBackButton) {
                  if (actionBar == null) {
                     if (currentActivity != null) {
                        currentActivity.finish();
                     }
                     return;
                  }
                  labelView = actionBarBackTitle;
                  actionBar.a(actionBarBackView);
              } else {
                  if (actionBar == null) {
                     if (currentActivity != null) {
                        currentActivity.finish();
                     }
                     return;
                  }
                  toUpperCase = true;
                  actionBar.a(actionBarTitleView);
              }

              // A positive titleResId takes precedence over the title string.
              if (config.titleResId > 0) {
                  labelView.setText(config.titleResId);
              } else {
                  labelView.setText(config.title);
              }
              if (AppConfig.upperCaseTitles) {
                  if (toUpperCase) {
                     labelView.setText(labelView.getText().toString().toUpperCase());
                  }
              }
            // Any positive iconResId shows the fixed app icon rather than the given resource.
            // Otherwise a transparent drawable hides the icon.
            if (config.iconResId > 0) {
                actionBar.a(R.drawable.ic_action_bar_icon);
            } else {
                actionBar.a(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            }
         }
   }

   /**
    * Positions 0 to 2 map to the list, grid and favorites slots. Any other position keeps the
    * current slot, which must be non-null with a fragment for the config lookup below.
    */
   private void selectTab(int position) {

      switch (position) {
         case 0:
            currentFragment = listFragment;
            break;
         case 1:
            currentFragment = gridFragment;
            break;
         case 2:
            currentFragment = favoritesFragment;
            break;

         default:
            break;
     }
     applyActionBarConfig(currentFragment.get().getActionBarConfig());
   }

    /**
     * This stores the fragment for a pager position into its slot. Grid mode is applied only to
     * the list (false) and grid (true) slots, and favorites is stored without it. Unknown
     * positions are ignored.
     */
    private void bindFragment(Fragment fragment, int position) {
       FragmentSlot slot = null;

       boolean useGridMode = false;
       boolean inSlot = true;
       switch (position) {
          case 0:
            slot = listFragment;
            useGridMode = false;
            break;
          case 1:
            slot = gridFragment;
            useGridMode = true;
            break;
          case 2:
            slot = favoritesFragment;
            inSlot = false;
            break;

          default:
            break;
         }
      if (slot != null) {
         slot.set((BaseListFragment)fragment);
         if (inSlot) {
            slot.get().setGridMode(useGridMode);
         }
      }
   }

   @Override
   protected void deleteSelected(long[] ids, String[] paths) {
      // Any queued run of the delete handler is removed before it receives the new ids and paths.
      handler.removeCallbacks(deleteHandler);
      deleteHandler.deleteItems(ids, paths);
   }

   @Override
   public void onSaveInstanceState(Bundle outstate) {
      if (outstate != null) {
         // The pager position is saved under the same key that onCreate reads back from the state
         // bundle.
         outstate.putInt("MediaActivity:EXTRA_GRID_MODE", getCurrentTabIndex());
      }
      super.onSaveInstanceState(outstate);
   }

   private int getCurrentTabIndex() {
      return contentPager != null ? contentPager.getCurrentItem() : 0;
   }

    @Override
    public void onPause() {
        // The same string names both the preferences file and its entry. commit() writes
        // synchronously before the activity pauses, so onCreate finds the value on the next
        // launch.
        SharedPreferences settings = getSharedPreferences("MediaActivity:EXTRA_GRID_MODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("MediaActivity:EXTRA_GRID_MODE", getCurrentTabIndex());
        editor.commit();
        super.onPause();
    }

    @Override
    public void onResume() {
      super.onResume();
  }

   @Override
   public void onActionModeStarted(ActionMode mode) {
       // While an action mode is active, the tab strip is hidden and swiping is disabled so the
       // selection stays on one page. The instanceof check applies the swipe setting only when the
       // layout supplies a TabsViewPager.
       tabIndicator.setVisibility(View.GONE);
       if (contentPager instanceof TabsViewPager) {
           ((TabsViewPager) contentPager).setDisabledSwype(true);
       }
   }

   @Override
   public void onActionModeFinished(ActionMode mode) {
       tabIndicator.setVisibility(View.VISIBLE);
       if (contentPager instanceof TabsViewPager) {
           ((TabsViewPager) contentPager).setDisabledSwype(false);
       }
   }
}
