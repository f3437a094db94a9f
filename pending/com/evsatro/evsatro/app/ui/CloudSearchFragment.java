/*
 * Shows a search screen over cloud media items, with the query typed into an EditText that sits in
 * the action bar's custom view. Text changes reach the fragment through a watcher, and
 * scheduleSearch debounces them into startSearch. startSearch hands the query to SearchAdapter
 * and, for a non-empty query, runs a SearchTask on a new thread, while updateVisibility switches
 * between the progress indicator, the empty message and the list. Opening a result may first make
 * sure every ancestor folder of its path has a row in the local "media" table, creating missing
 * rows through the data provider.
 */
package com.evsatro.evsatro.app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cf;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.MediaUris;
import com.evsatro.evsatro.PreviewActivity;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.common.ViewUtils;
import com.evsatro.evsatro.view.CustomTypefaceSpan;
import com.evsatro.evsatro.view.list.ItemHeaderDecoration;
import com.evsatro.evsatro.view.list.EndlessScrollListener;
import com.evsatro.evsatro.view.list.adapter.SearchAdapter;
import com.evsatro.evsatro.view.list.adapter.SearchItemFactory;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.ShareRootIds;
import com.evsatro.vodafone.R;
import com.g.a.b.g_2;
import com.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class CloudSearchFragment extends BaseFragment {

    /**
     * Created in setupViews on every view creation; the adapter assigned to it may outlive the
     * view.
     */
    RecyclerView resultsView;
    /**
     * Created lazily by createActionBarSearch, so it stays null until getActionBarConfig has run
     * at least once.
     */
    EditText searchEdit;

    private final String layoutStateKey = "layoutState";
    private final String searchQueryKey = "searchQuery";
    private View rootView = null;
    private View emptyView;
    private View updateIndicator;

    private View actionBarView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; debounced searches run
     * there.
     */
    private Handler handler = new Handler();
    /**
     * Holds the last posted debounce callback so a newer keystroke can cancel it.
     */
    private Runnable pendingSearch = null;
    private SearchTask searchTask = null;
    private ContentObserver contentObserver;
    private cf adapterObserver;

    private SearchAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ItemHeaderDecoration headerDecoration;
    /**
     * Query restored from saved state before the search field exists; createActionBarSearch copies
     * it into the field when it builds the field.
     */
    private String savedQuery = null;

    public CloudSearchFragment() {
        // Both observers are built once per fragment instance and reused across every
        // onStart/onStop register cycle.
        contentObserver = new SearchContentObserver(this, new Handler());
        adapterObserver = new AdapterChangeObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create view
        rootView = inflater.inflate(R.layout.fragment_search, null);
        setupViews();
        // restore state
        if (savedInstanceState != null && savedInstanceState.containsKey(layoutStateKey) && adapter != null) {
            if (savedInstanceState.containsKey(searchQueryKey)) {
                savedQuery = savedInstanceState.getString(searchQueryKey);
                if (searchEdit != null)
                    searchEdit.setText(savedQuery);
            }
            Parcelable layoutState = savedInstanceState.getParcelable(layoutStateKey);
            // The adapter keeps this state and applies it itself, since setupViews may reuse an
            // existing adapter instance.
            adapter.restoreState(layoutState);
        }

        return rootView;
    }

    // FRAGMENT EVENTS -----------------------------------
    @Override
    public void onStart() {
        super.onStart();
        // Observers are active only between onStart and onStop, so content changes made while the
        // fragment is stopped are not observed. The adapter is already non-null here because
        // onCreateView runs setupViews first.
        registerObservers();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchEdit != null) {
            // With an empty query the field takes focus and the keyboard opens so the user can
            // type straight away.
            if (AppUtils.isEmpty(currentQuery())) {
                searchEdit.requestFocus();
                ViewUtils.showKeyboard(getActivity(), searchEdit);
            }
            // Re-applies the current text to the adapter without cancelling or starting a
            // background SearchTask.
            refreshSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.onPause();

        // The keyboard is hidden on pause even when it was not shown.
        AppUtils.hideKeyboard(new EditText[]{searchEdit});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // The returned state is discarded here; the call lets the adapter record the layout
            // position before the view goes away.
            adapter.saveState(layoutManager);
            adapter.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null && outState != null) {
            String query = currentQuery();
            // An empty query is not stored, so after restore the field keeps whatever text it was
            // created with.
            if (!AppUtils.isEmpty(query))
                outState.putString(searchQueryKey, query);
            Parcelable saveinstance = adapter.saveState(layoutManager);
            if (saveinstance != null)
                outState.putParcelable(layoutStateKey, saveinstance);
        }
    }

    // MENU ----------------------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_search, menu);

        // show/hide controls
        ViewUtils.setMenuItemVisible(menu, R.id.menu_clear, !AppUtils.isEmpty(currentQuery()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            // Both the field and the adapter are cleared so the list no longer filters by the old
            // text.
            searchEdit.setText("");
            adapter.setQuery("");
        }
        // call super
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // When search is enabled inside DashboardActivity, back first tries to return to the
        // previous tab and consumes the event if that succeeds; otherwise the base handling
        // applies.
        if (AppConfig.searchEnabled) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DashboardActivity) {
                if (((DashboardActivity) activity).restorePreviousTab())
                    return true;
            }
        }
        return super.onBackPressed();
    }

    // PRIVATE ----------------------------------------
    private void setupViews() {
        emptyView = rootView.findViewById(R.id.layout_empty);
        updateIndicator = rootView.findViewById(R.id.update_indicator);

        // setup grid
        HeaderListener headerListener = new HeaderListener(this);
        resultsView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        resultsView.setHasFixedSize(true);
        resultsView.setOnScrollListener(new EndlessScrollListener(g_2.a(), true, true, headerListener));

        // setup layout manager
        layoutManager = new LinearLayoutManager(rootView.getContext());
        resultsView.setLayoutManager(layoutManager);

        // decoration
        headerDecoration = new ItemHeaderDecoration();
        headerDecoration.setListener(new SearchHeaderListener(this));

        // setup adapters
        if (adapter == null) {
            adapter = new SearchAdapter();
            adapter.setHolderFactory(new SearchItemFactory());
        }
        adapter.setDecoration(headerDecoration);
        adapter.setLayoutManager(layoutManager);

        resultsView.setAdapter(adapter);
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        ActionBarConfig config = new ActionBarConfig(null, R.drawable.ic_action_bar_icon, false);
        config.searchVisible = AppConfig.searchEnabled;
        config.titleResId = R.string.menu_item_search;
        config.actionMode = 6;
        // Builds the search field on first call only; later calls reuse the same custom view.
        createActionBarSearch();
        config.customView = actionBarView;
        // return
        return config;
    }

    private void registerObservers() {
        // Both registrations pass true, so changes to any descendant URI of files or media also
        // trigger the observer.
        App.getResolver().registerContentObserver(MediaUris.files, true, contentObserver);
        App.getResolver().registerContentObserver(MediaUris.media, true, contentObserver);
        adapter.addObserver(adapterObserver);
    }

    private void unregisterObservers() {
        // One unregister call detaches the observer from every URI it was registered for.
        App.getResolver().unregisterContentObserver(contentObserver);
        adapter.removeObserver(adapterObserver);
    }

    private void createActionBarSearch() {
        if (searchEdit == null) {
            Context context = getActivity();
            if (context == null)
                context = App.getContext();
            // Falls back to the application context when the fragment is not attached to an
            // activity yet.
            actionBarView = LayoutInflater.from(context).inflate(R.layout.inc_action_bar_search, null);
            searchEdit = (EditText) actionBarView.findViewById(R.id.search_edit);
            searchEdit.setHint(R.string.title_activity_search);
            searchEdit.setText(savedQuery);
            // Places the cursor after the restored text, or at position 0 when there is none.
            searchEdit.setSelection(savedQuery != null ? savedQuery.length() : 0);
            searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        }
    }

    private String currentQuery() {
        // Returns null rather than an empty string when the field has not been created, so callers
        // check with AppUtils.isEmpty.
        return searchEdit != null && searchEdit.getText() != null ? searchEdit.getText().toString() : null;
    }

    final void scheduleSearch() {
        // Debounce: each call drops the previously queued run, so typing "abc" within one second
        // leaves only the last run, which fires 1000 ms after the final keystroke.
        if (pendingSearch != null)
            handler.removeCallbacks(pendingSearch);
        pendingSearch = new SearchRunnable(this);
        handler.postDelayed(pendingSearch, 1000);
    }

    final void startSearch() {
        String query = currentQuery();
        // stop task
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }

        // query & adapter
        adapter.setQuery(query);

        // search
        if (!AppUtils.isEmpty(query)) {
            // The adapter always receives the query, but a background search starts only for
            // non-empty text. An empty query therefore just resets the adapter.
            searchTask = new SearchTask(this, query);
            new Thread(searchTask).start();
        }
    }

    final void refreshSearch() {
        String query = currentQuery();
        adapter.setQuery(query);
    }

    final void updateVisibility() {
        // refresh
        resultsView.invalidate();
        // parameters
        String query = currentQuery();
        // Counts as searching only while the current task is both running and not yet done; a
        // cancelled or finished task falls through to the result states.
        boolean searching = searchTask != null && searchTask.isRunning() && !searchTask.isDone();
        // The empty message needs a non-empty query. For example, 0 items with query "" shows the
        // empty list, while 0 items with query "cat" shows the message.
        boolean empty = adapter.getItemCount() == 0 && !AppUtils.isEmpty(query);
        // visibility of indicator, empty view and list
        if (searching) {
            ViewUtils.show(updateIndicator);
            ViewUtils.hide(emptyView);
            ViewUtils.hide(resultsView);
        } else {
            if (empty) updateEmptyText();
            ViewUtils.setVisibility(emptyView, empty ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(resultsView, empty ? View.GONE : View.VISIBLE);
            ViewUtils.hide(updateIndicator);
        }
    }

    private void updateEmptyText() {
        String query = currentQuery();
        // The query is non-null here because this is only reached when updateVisibility found a
        // non-empty query.
        if (query.length() > 0) {
            TextView status = (TextView) emptyView.findViewById(R.id.status);
            String fullText = String.format(App.getContext().getString(R.string.label_search_empty_result_format), query);
            SpannableString spannableString = new SpannableString(fullText);
            String typefaceName = App.getContext().getString(R.string.font_search_empty_text_query);
            // The custom typeface is applied only when the font resource names a typeface. It
            // covers the first occurrence of the query in the formatted text, for example
            // characters 10 to 13 if "cat" starts at index 10.
            if (typefaceName != null && typefaceName.length() > 0) {
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(rootView.getContext(), typefaceName);
                int queryStart = fullText.indexOf(query);
                int queryEnd = queryStart + query.length();
                spannableString.setSpan(typefaceSpan, fullText.indexOf(query), queryEnd, 0);
            }
            status.setText(spannableString);
        }
    }

    private boolean openItem(MediaItem item) {
        // Opening needs a non-null item and an attached fragment; otherwise the method returns
        // false without doing anything.
        if (item != null && getActivity() != null && isAdded()) {
            if (searchEdit != null)
                AppUtils.hideKeyboard(new EditText[]{searchEdit});
            Analytics.logEvent("File Action", "Open file");
            // open item
            if (!item.isHidden && !item.isTrashed && !item.isEncrypted) {
                BaseActivity baseActivity = (BaseActivity) getBaseActivity();
                if (!item.isFolder) {
                    // Only files are access-checked. A refused check still returns true, so the
                    // click counts as handled.
                    if (!baseActivity.checkAccess(item))
                        return true;
                    // Files with status 10 or 11 open directly through BaseActivity; every other
                    // status falls through to the background OpenItemTask.
                    if (item.status == 11L || item.status == 10L) {
                        return ((BaseActivity) getBaseActivity()).openItem(item, null, false, 0);
                    }
                }
                // trace item
                AppLog.log("Search", "Click> " + item.path);
                OpenItemTask openItemTask = new OpenItemTask(this, item, baseActivity);
                // Starting the background task does not return early, so this path ends with a
                // false result.
                new Thread(openItemTask).start();
            } else {
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                // adding parameters
                intent.putExtra("id", item.id);
                // The preview receives the item id, the files URI as its grid source, and the
                // current query, so it can rebuild the same search context.
                intent.putExtra("uri_grid", MediaUris.files.toString());
                intent.putExtra("groupped", false);
                intent.putExtra("search_query", currentQuery());
                // open intent
                getActivity().startActivity(intent);
                return true;
            }
        }
        return false;
    }

    private ArrayList<PathEntry> buildPathItems(final MediaItem item, boolean extract) {
        // The path is split into its segments and one entry is built per ancestor. For
        // "/a/b/c.txt" the parts are "", "a", "b", "c.txt", giving "/", "/a", "/a/b" and
        // "/a/b/c.txt".
        String[] pathNames = item.path.split("/");

        ArrayList<PathEntry> pathEntries;
        StringBuilder paths = new StringBuilder();
        pathEntries = new ArrayList<>();
        for (int i = 0; i < pathNames.length; i++) {
            String path;
            // A leading slash produces an empty first segment, which stands for the root "/". A
            // relative path such as "a/b" yields "a" and "a/b" instead.
            if (i == 0 && AppUtils.isEmpty(pathNames[0]))
                path = "/";
            else
                path = TextUtils.join("/", Arrays.copyOfRange(pathNames, 0, i + 1));
            pathEntries.add(new PathEntry(this, path));
            if (paths.length() > 0)
                paths.append(",");
            // Every ancestor path is escaped as a SQL string literal and comma-joined, so the
            // whole chain is looked up in one IN query.
            DatabaseUtils.appendEscapedSQLString(paths, path);
        }

        String selection = "path IN (" + paths.toString() + ")";
        Cursor cursor = App.getRepository().query("media", new String[]{"_id", "path"}, selection, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                Long id = cursor.isNull(0) ? null : cursor.getLong(0);
                String path = cursor.isNull(1) ? null : cursor.getString(1);
                if (id != null && path != null) {
                    // Rows are matched to entries ignoring case. If several rows map to the same
                    // entry, the last row read sets its id.
                    PathEntry entry = findPathItem(path, pathEntries);
                    if (entry != null) {
                        entry.id = id;
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();

        // create not exist paths
        for (int i = 0; i < pathEntries.size(); i++) {
            PathEntry entry = pathEntries.get(i);
            AppLog.log("Search", i + ": " + entry.path + " id: " + entry.id);
            if (entry.id == null) {
                // find parent folder
                if (i == 0)
                    return null;
                Long parentId = pathEntries.get(i - 1).id;
                // Only the last entry is the item itself and gets its full metadata; missing
                // intermediate entries become plain folders.
                if (i == pathEntries.size() - 1) {
                    entry.id = createItem(parentId, item);
                    AppLog.log("Search", "CreateNotExistItem> createdId=" + entry.id);
                } else {
                    entry.id = createFolder(parentId, entry.path);
                    AppLog.log("Search", "CreateNotExistFolder> createdId=" + entry.id);
                }
                // Any failed insert aborts with null, and rows inserted earlier in this loop stay
                // in place.
                if (entry.id == null) {
                    return null;
                }
            }
        }
        return pathEntries;
    }

    private PathEntry findPathItem(String path, ArrayList<PathEntry> pathEntries) {
        for (PathEntry pathEntry : pathEntries) {
            // Returns the first entry whose path equals the given one ignoring case, or null if
            // none does.
            if (pathEntry.path.equalsIgnoreCase(path))
                return pathEntry;
        }
        return null;
    }

    private Long createFolder(Long parenId, String path) {
        ContentValues cv;

        cv = new ContentValues();
        cv.put("is_folder", 1L);
        // The new folder hangs under parenId. Its time is 0, and path_low keeps a lowercase copy
        // of the path.
        cv.put("folder", parenId);
        cv.put("time", 0L);
        cv.put("path", path);
        cv.put("path_low", path.toLowerCase());

        // The insert goes to the folders URI with is_blocked=1 added as a query parameter.
        Uri uri = MediaUris.folders.buildUpon().appendQueryParameter("is_blocked", "1").build();
        uri = App.getDataProvider().insert(uri, cv);
        try {
            // The new id is read from the last segment of the returned URI. A null URI or a
            // non-numeric segment is caught, logged, and gives null.
            return Long.parseLong(uri.getLastPathSegment());
        } catch (Exception e) {
            AppLog.log("Search",  "CreateFolder> error.", e);
        }
        return null;
    }

    private Long createItem(Long parenId, MediaItem item) {
        // Folders carry no file metadata, so they reuse createFolder with the item's own path.
        if (item.isFolder) {
            return createFolder(parenId, item.path);
        } else {
            Uri uri;

            ContentValues cv = new ContentValues();
            cv.put("type", item.type);
            cv.put("view_type", item.viewType);
            cv.put("shared", item.shared ? 1L : 0L);
            cv.put("thumb_path", item.thumbPath);
            cv.put("thumb_middle_path", item.thumbMiddlePath);
            cv.put("preview_path", item.previewPath);
            cv.put("icon", item.icon);
            cv.put("size", item.size);
            // The sort name is derived from the full path by ShareRootIds.sortName.
            cv.put("sort_name", ShareRootIds.sortName(item.path));
            cv.put("is_folder", 0L);
            cv.put("folder", parenId);
            cv.put("time", item.time);
            cv.put("path", item.path);
            cv.put("path_low", item.path.toLowerCase());

            uri = MediaUris.folders.buildUpon().appendQueryParameter("is_blocked", "1").build();
            uri = App.getDataProvider().insert(uri, cv);
            try {
                // As in createFolder, the id comes from the returned URI, and any failure to parse
                // it yields null.
                return Long.parseLong(uri.getLastPathSegment());
            } catch (Exception e) {
                AppLog.log("Search",  "CreateItem> error.", e);
            }
        }
        return null;
    }

    private void bindCursor(MediaItem item, Cursor cursor) {
        // The cursor must contain every column read below, already positioned on a row. Integer
        // flags become true for any value above zero.
        item.id = cursor.getLong(cursor.getColumnIndex("_id"));
        item.path = cursor.getString(cursor.getColumnIndex("path"));
        item.time = cursor.getLong(cursor.getColumnIndex("time"));
        item.icon = cursor.getString(cursor.getColumnIndex("icon"));
        item.isFolder = cursor.getInt(cursor.getColumnIndex("is_folder")) > 0;
        item.status = cursor.getLong(cursor.getColumnIndex("status"));
        item.viewType = cursor.getInt(cursor.getColumnIndex("view_type"));
        item.type = cursor.getString(cursor.getColumnIndex("type"));
        item.shared = cursor.getInt(cursor.getColumnIndex("shared")) > 0;
        item.favorite = cursor.getInt(cursor.getColumnIndex("favorite")) > 0;
        item.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
        item.accessTime = cursor.getLong(cursor.getColumnIndex("access_time"));
        item.localTime = cursor.getLong(cursor.getColumnIndex("local_time"));
        item.uploaded = cursor.getLong(cursor.getColumnIndex("uploaded")) > 0;
        item.thumbPath = cursor.getString(cursor.getColumnIndex("thumb_path"));
        item.previewPath = cursor.getString(cursor.getColumnIndex("preview_path"));
        item.thumbMiddlePath = cursor.getString(cursor.getColumnIndex("thumb_middle_path"));
        item.size = cursor.getLong(cursor.getColumnIndex("size"));

        // normalize runs only after every field has been copied from the row.
        item.normalize();
    }
}
