/*
 * Shows media items one per page in a swipeable pager backed by a cursor, with a fading title bar
 * and action menu over the current item. Intent extras give the grid URI, parent, search query and
 * starting item. onResume starts a background CursorLoadTask, and onCursorsLoaded takes the
 * resulting cursor, swaps it into the adapter, closes the old one and moves to the remembered
 * position. Page changes update position, itemId and the title, and stop audio. Audio pages get
 * play and seek controls bound to the current page view. onPause unregisters observers, cancels
 * loading and writes itemId back into the intent.
 */
package com.evsatro.evsatro;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evsatro.evsatro.audio.AudioPlayer;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.common.image.BitmapCache;
import com.evsatro.evsatro.common.image.ImageDisplayer;
import com.evsatro.evsatro.view.GridSize;
import com.evsatro.evsatro.view.PreviewPager;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;
import com.g.a.b.d_2;
import com.g.a.b.f_2;

import java.io.File;
import java.util.HashMap;

public class PreviewActivity extends BaseActivity implements android.support.v4.view.ds, View.OnClickListener, View.OnTouchListener {

    /**
     * Fallback grid URI, used until readIntentExtras parses the one passed in the intent.
     */
    private static final Uri DEFAULT_URI = MediaUris.FILES;

    private TextView nameText;
    private TextView countText;
    private View titleView, menuView, removeButton, shareButton, moreButton, favoriteAddButton, favoriteRemoveButton;
    ProgressBar progressBar;

    private Animation titleHideAnimation, menuHideAnimation, titleShowAnimation, menuShowAnimation;

    private Handler mainHandler = new Handler();
    private Runnable hideControlsTask;

    /**
     * Cursor the adapter currently shows; onCursorsLoaded closes the previous one when a new one
     * arrives, and page selection reads column 0 from it as the item id.
     */
    private Cursor cursor = null;
    /**
     * Created in readIntentExtras and registered on gridUri only between onResume and onPause.
     */
    private ContentObserver contentObserver = null;

    PreviewAdapter adapter = null;
    PreviewPager pager = null;
    /**
     * Guards readIntentExtras so the intent is read once per instance.
     */
    private boolean initialized = false;

    /**
     * Id of the shown item; updated on each page selection and stored back as the id extra in
     * onPause.
     */
    Long itemId = null;
    /**
     * Current pager index, -1 until a cursor loads or a page is selected; while negative, the
     * title and menus hide the controls instead of showing anything.
     */
    int position = -1;
    /**
     * Left null when the grid URI is the no-parent URI or a search query is present.
     */
    Long parentId = null;
    Uri gridUri = DEFAULT_URI;
    boolean grouped = false;
    String searchQuery = null;

    /**
     * Static, so it is shared by all instances and created with 2 and 3 only by the first one that
     * finds it null.
     */
    static GridSize gridSize = null;

    HashMap<Integer, Integer> positionIndexMap = new HashMap<Integer, Integer>();
    HashMap<Long, Matrix> matrixMap = new HashMap<Long, Matrix>();

    /**
     * Set when the user adds or removes a favorite here; cleared in onCursorsLoaded each time a
     * fresh cursor is installed.
     */
    private boolean favoriteChanged = false;
    private FavoritesReceiver favoritesReceiver = new FavoritesReceiver(this);

    //************** Audio stuff *********************
    View audioView = null; // audio ui layout
    /**
     * Carries the one-second audio progress refresh; bindAudioControls posts it while playing and
     * removes it when unbinding.
     */
    Handler uiHandler = new Handler();
    /**
     * Null when no load is running; onCursorsLoaded closes and ignores a cursor that arrives after
     * stopLoadCursors has cleared it.
     */
    private CursorLoadTask loadTask = null;

    // swipe control
    boolean unusedFlag = true;
    /**
     * Compared against the squared move distance, so 400 means a gesture that moved less than 20
     * pixels counts as a tap.
     */
    float touchSlop = 400;
    /**
     * Squared distance from the down point to the latest single-pointer move; reset after an up or
     * any other action.
     */
    float swipeDistance = 0;
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();
    //************************************************

    d_2 optionsDefault;
    d_2 optionsExact;
    d_2 optionsNoCache;

    d_2 optionsCopy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (a() != null) {
            a().c();
        }

        optionsDefault = new f_2()
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .c(true)
                .a(new ImageDisplayer())
                .a();

        optionsCopy = new f_2()
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .c(true)
                .a(new ImageDisplayer())
                .a();

        optionsExact = new f_2()
                .a(optionsDefault)
                .a(com.g.a.b.a.e.EXACTLY)
                .b(false)
                .a();

        optionsNoCache = new f_2()
                .a(optionsCopy)
                .b(false)
                .a();

        // Layout and listeners are set up before the extras are read; the cursor itself is not
        // loaded here but in onResume, after gridUri and parentId are known.
        initViews();
        readIntentExtras();

        // Включаем необходимые загрузчики для загрузки
        applyLoaderFlags(false, true);
    }

    /**
     * Switches the bitmap cache to load mode 3 and hands the adapter a null cursor so it closes
     * the ones it holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        applyLoaderFlags(true, false);
        if (adapter != null) {
            AppLog.debug("LoadTask(Preview)", "close cursors");
            adapter.setCursor(null);
        }
    }

    /**
     * Called from onTouch when a single-pointer gesture ends without exceeding the touch slop.
     */
    final void toggleControls() {
        setControlsVisible(!isControlsVisible());
    }

    /**
     * Does nothing when visibility already matches. In search mode only the title fades in and the
     * action bar stays hidden, while hiding always fades out both.
     */
    private void setControlsVisible(boolean visible) {
        if (isControlsVisible() != visible) {
            boolean search = isSearch();
            if (visible) {
                titleView.startAnimation(titleShowAnimation);
                titleView.setVisibility(View.VISIBLE);
                if (!search) {
                    menuView.startAnimation(menuShowAnimation);
                    menuView.setVisibility(View.VISIBLE);
                }
                updateControls();
            } else {
                titleView.startAnimation(titleHideAnimation);
                menuView.startAnimation(menuHideAnimation);
                titleView.setVisibility(View.GONE);
                menuView.setVisibility(View.GONE);
                onHideControls();
            }
        }
    }

    /**
     * Only the title view decides; in search mode the menu can be hidden while this still returns
     * true.
     */
    private boolean isControlsVisible() {
        return titleView.getVisibility() == View.VISIBLE;
    }

    final void updateControls() {
        onShowControls();
        onHideControls();
    }

    private void onShowControls() {
    }

    private void onHideControls() {
    }

    /**
     * Fills the title bar for the current position: the file name from the item path, a one-based
     * counter (position 0 of 12 items shows 1 and 12), and whichever favorite button matches the
     * item's flag.
     */
    final void updateTitle() {
        if (position < 0) {
            setControlsVisible(false);
            return;
        }

        MediaItem item = adapter.getMediaItem(position);
        if (item == null) {
            setControlsVisible(false);
        } else {
            nameText.setText(new File(item.path).getName());

            String counts = String.format(getString(R.string.label_preview_counts), String.valueOf(position + 1), String.valueOf(adapter.getCount()));
            countText.setText(counts);

            if (item.favorite) {
                favoriteAddButton.setVisibility(View.GONE);
                favoriteRemoveButton.setVisibility(View.VISIBLE);
            } else {
                favoriteAddButton.setVisibility(View.VISIBLE);
                favoriteRemoveButton.setVisibility(View.GONE);
            }

            if (isControlsVisible()) {
                updateControls();
            }
        }
    }

    /**
     * Applies the popup menu font to a label and colors its whole length with the popup text
     * color.
     */
    private CharSequence buildMenuTitle(CharSequence title) {
        String fontName = App.getContext().getString(R.string.font_popup_menu_text);
        int textColor = App.getContext().getResources().getColor(R.color.popup_menu_item_text);
        SpannableStringBuilder titleStr = new SpannableStringBuilder(AppUtils.applyFont(this, title, fontName));
        ForegroundColorSpan fcs = new ForegroundColorSpan(textColor);
        titleStr.setSpan(fcs, 0, title.length(), 0);
        return titleStr;
    }

    /**
     * Opens only while controls are visible. Item ids 5, 6, 7, 8 and 11 with orders 1 to 5 match
     * showLegacyMenu, so both click handlers see the same ids; the unshare entry is added only for
     * shared items.
     */
    @TargetApi(11)
    private void showPopupMenu() {
        if (!isControlsVisible())
            return;
        if (position < 0) {
            setControlsVisible(false);
            return;
        }

        final MediaItem item = adapter.getMediaItem(position);
        if (item == null) {
            setControlsVisible(false);
            return;
        }

        final PopupMenu popupMenu = new PopupMenu(this, moreButton);
        popupMenu.getMenu().add(0, 5, 1, buildMenuTitle(getResources().getString(R.string.label_menu_open_with)));
        if (item.shared) {
            popupMenu.getMenu().add(0, 6, 2, buildMenuTitle(getResources().getString(R.string.label_menu_unshare_file)));
        }
        popupMenu.getMenu().add(0, 7, 3, buildMenuTitle(getResources().getString(R.string.label_menu_rename)));
        popupMenu.getMenu().add(0, 8, 4, buildMenuTitle(getResources().getString(R.string.label_menu_move)));
        popupMenu.getMenu().add(0, 11, 5, buildMenuTitle(getResources().getString(R.string.label_menu_export_save)));

        popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(PreviewActivity.this, item));
        popupMenu.show();
    }

    /**
     * Builds the same entries and ids as showPopupMenu, using the support menu classes on API
     * levels below 11.
     */
    private void showLegacyMenu() {
        if (!isControlsVisible())
            return;
        if (position < 0) {
            setControlsVisible(false);
            return;
        }

        final MediaItem item = adapter.getMediaItem(position);
        if (item == null) {
            setControlsVisible(false);
            return;
        }

        final android.support.v7.internal.view.menu.i menu = new android.support.v7.internal.view.menu.i(this);
        menu.add(0, 5, 1, buildMenuTitle(getResources().getString(R.string.label_menu_open_with)));
        if (item.shared) {
            menu.add(0, 6, 2, buildMenuTitle(getResources().getString(R.string.label_menu_unshare_file)));
        }
        menu.add(0, 7, 3, buildMenuTitle(getResources().getString(R.string.label_menu_rename)));
        menu.add(0, 8, 4, buildMenuTitle(getResources().getString(R.string.label_menu_move)));
        menu.add(0, 11, 5, buildMenuTitle(getResources().getString(R.string.label_menu_export_save)));

        menu.a(new LegacyMenuCallback(PreviewActivity.this, item));
        (new android.support.v7.internal.view.menu.v(this, menu, moreButton)).a();
    }

    /**
     * Picks the platform PopupMenu from API 11 on, the support menu otherwise.
     */
    private void showMoreMenu() {
        if (AppUtils.isApiAtLeast(11)) {
            showPopupMenu();
        } else {
            showLegacyMenu();
        }
    }

    /**
     * Acts on the pager's current item rather than the stored position. The play button opens the
     * media unless its type is 10 or 11 and returns before updateControls; every item action
     * returns early when there is no item.
     */
    @Override
    public void onClick(View view) {
        int position = pager.getCurrentItem();
        final MediaItem item = adapter.getMediaItem(position);

        if (view.getId() == R.id.button_play) {
            if (item == null) return;
            if (item.type.longValue() != 10L && item.type.longValue() != 11L) {
                openMedia(item);
            }
            return;
        }

        if (view.getId() == R.id.menu_remove) {
            if (item == null) return;
            removeItems(new long[]{item.id}, item);
        } else if (view.getId() == R.id.menu_favorite_add) {
            if (item == null) return;
            // Stays true until the next cursor load resets it in onCursorsLoaded.
            favoriteChanged = true;
            setFavorite(new MediaItem[]{item}, true);
        } else if (view.getId() == R.id.menu_favorite_remove) {
            if (item == null) return;
            favoriteChanged = true;
            setFavorite(new MediaItem[]{item}, false);
        } else if (view.getId() == R.id.menu_share) {
            if (item == null) return;
            shareItem(item.id, item);
        } else if (view.getId() == R.id.menu_more) {
            showMoreMenu();
            onShowControls();
        }

        updateControls();
    }

    /**
     * Runs once per instance and requires the intent to carry extras; absent id or parent extras
     * read as 0 through getLong.
     */
    private void readIntentExtras() {
        if (initialized)
            return;

        initialized = true;
        itemId = getIntent().getExtras().getLong("id");
        parentId = getIntent().getExtras().getLong("parent");
        gridUri = Uri.parse(getIntent().getExtras().getString("uri_grid"));
        searchQuery = getIntent().getExtras().getString("search_query", null);
        // A no-parent grid or any non-empty search means items are not filtered by parent, so
        // parentId is cleared.
        if (gridUri.equals(MediaUris.NO_PARENT) || !AppUtils.isEmpty(searchQuery)) {
            parentId = null;
        }

        grouped = getIntent().getExtras().getBoolean("groupped");

        getIntent().getExtras().remove("id");

        if (gridSize == null) {
            gridSize = new GridSize(2, 3);
        }

        // The observer is only created here; onResume registers it on gridUri.
        contentObserver = new ContentChangeObserver(this, mainHandler);
    }

    /**
     * All four fades last 500 ms. The adapter is reused if it already exists, and the pager gets
     * touch, page-change, edge and click callbacks from this activity, while every action button
     * shares one long-click listener.
     */
    private void initViews() {
        //---all---
        menuShowAnimation = new AlphaAnimation(0, 1);
        titleHideAnimation = new AlphaAnimation(1, 0);

        titleShowAnimation = new AlphaAnimation(0, 1);
        menuHideAnimation = new AlphaAnimation(1, 0);

        menuShowAnimation.setDuration(500);
        titleHideAnimation.setDuration(500);

        titleShowAnimation.setDuration(500);
        menuHideAnimation.setDuration(500);

        hideControlsTask = new HideControlsTask(this);

        //-----

        setContentView(R.layout.activity_preview);

        pager = (PreviewPager) findViewById(R.id.preview);

        if (adapter == null) {
            adapter = new PreviewAdapter(this, pager);
        }
        pager.setAdapter(adapter);
        pager.setOnTouchListener(this);

        pager.setOnPageChangeListener(this);
        pager.setListener(new PagerEdgeListener(this));

        View.OnLongClickListener longClickListener = new ControlsLongClickListener(this);

        titleView = findViewById(R.id.title);
        menuView = findViewById(R.id.menu);

        nameText = (TextView) findViewById(R.id.name);
        countText = (TextView) findViewById(R.id.count);

        removeButton = findViewById(R.id.menu_remove);
        favoriteAddButton = findViewById(R.id.menu_favorite_add);
        favoriteRemoveButton = findViewById(R.id.menu_favorite_remove);
        shareButton = findViewById(R.id.menu_share);
        moreButton = findViewById(R.id.menu_more);
        progressBar = (ProgressBar) findViewById(R.id.preview_progress);

        removeButton.setOnClickListener(this);
        favoriteAddButton.setOnClickListener(this);
        favoriteRemoveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        favoriteAddButton.setOnLongClickListener(longClickListener);
        favoriteRemoveButton.setOnLongClickListener(longClickListener);
        removeButton.setOnLongClickListener(longClickListener);
        shareButton.setOnLongClickListener(longClickListener);
        moreButton.setOnLongClickListener(longClickListener);

        pager.setOnClickListener(this);

        updateControls();
    }

    /**
     * Clearing sets load mode 3; setting applies modes 1, 2 and -1 in that order. onCreate sets,
     * onDestroy clears, and nothing happens when there is no bitmap cache.
     */
    private void applyLoaderFlags(boolean clearWorks, boolean setWorks) {
        BitmapCache bc = AppUtils.getBitmapCache();
        if (bc != null) {
            if (clearWorks) {
                bc.setLoadMode(3L);
            }
            if (setWorks) {
                bc.setLoadMode(1L);
                bc.setLoadMode(2L);
                bc.setLoadMode(-1L);
            }
        }
    }

    /**
     * Observer, receiver and loading are only active while the screen is in front; each resume
     * reloads the cursor with grouping off.
     */
    @Override
    public void onResume() {
        super.onResume();

        adapter.resume();
        App.getResolver().registerContentObserver(gridUri, false, contentObserver);

        if (favoritesReceiver != null) {
            registerReceiver(favoritesReceiver, new IntentFilter("com.evsatro.evsatro.FAVORITES_CHANGED"));
        }

        startLoadCursors(false);
    }

    @Override
    public void onPause() {
        // Cancels the pending load so a late result is dropped, then stops any audio and resets
        // the audio controls of the current page.
        super.onPause();

        adapter.pause();
        App.getResolver().unregisterContentObserver(contentObserver);
        unregisterReceiver(favoritesReceiver);
        stopLoadCursors();

        // Stores the current item as the id extra that readIntentExtras reads.
        getIntent().putExtra("id", itemId);

        AudioPlayer.stop();
        updateAudioControls(false);
    }

    /**
     * The new task becomes loadTask, which onCursorsLoaded checks before accepting any cursor.
     */
    private void startLoadCursors(boolean grouped) {
        loadTask = new CursorLoadTask(this, grouped);
        AppLog.debug("Preview", "startLoadCursors. Id=" + loadTask.getLoadId());
        Cursor oldCurs = adapter.cursor;

        AppUtils.execute(loadTask);
    }

    /**
     * Cancels without interrupting a running load; clearing loadTask makes any later result be
     * closed and ignored.
     */
    private void stopLoadCursors() {
        AppLog.debug("Preview", "stopLoadCursors" + (loadTask != null ? ". Id=" + loadTask.getLoadId() : ""));
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
    }

    /**
     * Takes ownership of the loaded cursor. If loading was stopped it only closes it; otherwise it
     * installs it, closes the previous one and finishes the screen when there are no rows. A
     * negative position falls back to the remembered one, clamped to the row range: remembered 7
     * with 5 rows gives 4, nothing remembered gives 0.
     */
    private void onCursorsLoaded(Cursor cursor, int position, boolean isFinishIfEmpty) {
        if (loadTask == null) {
            AppLog.debug("Preview", "endLoadCursors> mLoadTask is null!");
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            return;
        }

        Cursor oldCursor = this.cursor;
        favoriteChanged = false;
        // The adapter receives the new cursor before the old one is closed, so it never reads from
        // a closed cursor.
        adapter.setCursor(cursor); // устанавливаем новый курсор в адаптер

        if (oldCursor != null && !oldCursor.isClosed())
            oldCursor.close();

        this.cursor = cursor;
        if (cursor == null || cursor.getCount() == 0) {
            finish();
            return;
        }

        AppLog.debug("Preview", "viewPager setAdapter");
        // Setting the same adapter again makes the pager rebuild its pages for the new cursor.
        pager.setAdapter(pager.getAdapter());

        if (position < 0) {
            if (this.position >= 0)
                position = this.position;
            if (position < 0)
                position = 0;
            else if (position >= cursor.getCount())
                position = cursor.getCount() - 1;
        }

        if (position >= 0) {
            pager.a(position, false);
            this.position = position;
        }

        mainHandler.post(new PageRefreshTask(this));
    }

    // A tap that moved less than the touch slop toggles the controls
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false so the pager still receives every event and can swipe.
        if (v.getId() != R.id.preview) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            downPoint.set(event.getX(), event.getY());
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            movePoint.set(event.getX(), event.getY());
            float distancesX = movePoint.x - downPoint.x;
            float distancesY = movePoint.y - downPoint.y;
            // For example 12 px right and 16 px down gives 400, which is not below touchSlop and
            // so counts as a swipe.
            swipeDistance = distancesX * distancesX + distancesY * distancesY;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP && event.getPointerCount() == 1) {
            // A tap with no move event keeps distance 0 and so toggles the controls.
            if (swipeDistance < touchSlop) {
                toggleControls();
            }
            swipeDistance = 0;
        } else {
            // Any other action, including multi-pointer events, resets the distance.
            swipeDistance = 0;
        }

        return false;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page-selected callback: moves the cursor to the page, takes column 0 as the item id,
     * refreshes the title and stops audio left playing from the previous page.
     */
    @Override
    public void a(int position) {
        this.position = position;
        cursor.moveToPosition(position);
        itemId = cursor.getLong(0);
        updateTitle();

        AudioPlayer.stop();
        updateAudioControls(false);
    }

    //*****************Audio stuff*****************

    Runnable audioUpdater = new AudioProgressUpdater(this);

    SeekBar.OnSeekBarChangeListener seekListener = new AudioSeekListener(this);

    /**
     * Only the home item is handled; it closes the screen just like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the audio controls to the view of the pager's current page.
     */
    @Override
    protected void updateAudioControls(boolean playing) {
        int pageId = pager.getCurrentItem();
        View v = adapter.getPageView(pageId);
        bindAudioControls(playing, v);

    }

    //*****************Audio stuff*****************
    protected void bindAudioControls(boolean playing, View v) {
        // When stopping, the play button is looked up on audioView, the page that last started
        // playback, while the panel and seek bar come from v; starting records v as audioView.
        // Nothing happens when either view is null.
        View target;
        if (!playing && audioView != null) {
            target = audioView;
        } else {
            audioView = v;
            target = v;
        }
        if (target == null || v == null) return;
        View audioButtonPlay = target.findViewById(R.id.button_play);
        View audioControl = v.findViewById(R.id.preview_audioUserInterfice);
        ImageView imageView = (ImageView) v.findViewById(R.id.preview_Button_play);
        SeekBar seekBar = (SeekBar) v.findViewById(R.id.preview_SeekBar_play);
        AudioPlayer audioPlayer = AudioPlayer.getInstance();

        if (playing) {
            if (audioButtonPlay.getVisibility() != View.GONE) {
                audioButtonPlay.setVisibility(View.GONE);
            }
            if (audioControl.getVisibility() != View.VISIBLE) {
                audioControl.setVisibility(View.VISIBLE);
            }
            // Starts the one-second progress refresh; unbinding removes it again.
            uiHandler.postDelayed(audioUpdater, 1000);
            imageView.setOnClickListener(new AudioPlayClickListener(this, audioPlayer));
            {
                seekBar.setOnSeekBarChangeListener(seekListener);
            }
        } else {
            boolean isAudio;
            try {
                // Decides from the stored position, not the page of v; any failure reading the
                // item counts as not audio.
                MediaItem item = adapter.getMediaItem(position);
                if (item != null) {
                    isAudio = item.audio;
                }else {
                    isAudio = false;
                }
            }catch(Exception r){
                AppLog.error("PreviewActivity", "Check is audio!", r);
                isAudio = false;
            }
            // The play button is only shown again for audio items.
            if (audioButtonPlay.getVisibility() != View.VISIBLE && isAudio) {
                audioButtonPlay.setVisibility(View.VISIBLE);
            }
            uiHandler.removeCallbacks(audioUpdater);
            if (audioControl.getVisibility() != View.GONE) {
                audioControl.setVisibility(View.GONE);
            }
            // Listeners are detached so a stopped page no longer drives the player.
            imageView.setOnClickListener(null);
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    /**
     * Any non-empty query counts as search, which keeps the action bar hidden.
     */
    private boolean isSearch() {
        return !AppUtils.isEmpty(searchQuery);
    }
}
