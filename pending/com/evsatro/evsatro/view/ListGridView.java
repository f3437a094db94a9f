/*
 * ListView whose adapter, as ListView sees it, is always one HeaderAdapter. That adapter wraps the
 * real adapter and holds the header views, so header calls go to it instead of to ListView's own
 * header handling. The view also keeps the selected item ids mapped to MediaItem, clears them when
 * select mode ends, and builds a fresh ActionModeCallbacks for each new GridAdapter. It notifies
 * an ItemInteractionListener on each invalidateViews call and skips layout while the adapter count
 * differs from the count recorded at the last measure.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsatro.evsatro.BaseActivity2;
import com.evsatro.evsatro.util.MediaItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ListGridView extends ListView {
    private HeaderAdapter headerAdapter;
    /**
     * Set only by the BaseActivity2 constructor; the other constructors leave it null.
     */
    private BaseActivity2 host = null;
    boolean canSelect = false;
    boolean selectMode = false;
    boolean menuMode = false;
    boolean selectActionMode = false;
    private boolean restoreSelection = true;
    boolean canStartMultiSelectOnIcon = true;
    private ActionModeCallbacks itemController = null;
    /**
     * Adapter count recorded by the last onMeasure; layoutChildren compares the current count
     * against it.
     */
    private int lastItemCount = 0;

    ItemInteractionListener itemInteractionListener = null;
    LoadedListener loadedListener = null;

    /**
     * getSelected and getSelectedCount read only this map; selectedIds is cleared together with it
     * when select mode ends.
     */
    HashMap<Long, MediaItem> selectedItemsHash = new HashMap<Long, MediaItem>();
    HashSet<Long> selectedIds = new HashSet<Long>();

    Long lastSelectedId = null;
    Long anchorId = null;

    public ListGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public ListGridView(BaseActivity2 context) {
        super(context);

        this.host = context;

    }

    public ActionModeCallbacks getItemController() {
        return itemController;
    }

    public void setCanSelectMode(boolean value) {
        if (canSelect != value) {
            canSelect = value;

        }
    }

    public void setSelectMode(boolean state) {
        // Leaving select mode empties both selection collections, while entering keeps them.
        // Either way views are invalidated, so rows redraw and the listener is notified.
        selectMode = state;
        if (!state) {
            selectedItemsHash.clear();
            selectedIds.clear();
        }
        invalidateViews();
    }

    public void setMenuMode(boolean value) {
        if (menuMode != value) {
            menuMode = value;
        }
    }

    public void setSelectActionMode(boolean value) {
        selectActionMode = value;
        invalidateViews();
    }

    public void setCanStartMultiSelectOnIcon (boolean value) {
        canStartMultiSelectOnIcon = value;
    }

    public long[] getSelected() {
        // The ids come out in HashMap iteration order, not in the order they were selected. An
        // empty selection gives a zero-length array.
        Set<Long> ids = selectedItemsHash.keySet();
        long[] result = new long[ids.size()];

        Long[] longs = ids.toArray(new Long[ids.size()]);

        for (int i = 0; i < longs.length; i ++) {
            result[i] = longs[i];
        }

        return result;
    }

    public HashMap<Long, MediaItem> getSelectedItemsHash() {
        // The live map is returned, so changes made through it alter the selection directly.
        return selectedItemsHash;
    }

    public int getSelectedCount() {
        return selectedItemsHash.size();
    }

    public void setItemAdapter(GridAdapter adapter, boolean restore) {
        restoreSelection = restore;

        // The cast selects the ListAdapter override instead of the GridAdapter overload, which
        // would call back into this method. A null adapter keeps the previous itemController.
        setAdapter((ListAdapter)adapter);

        if (adapter != null) {
            itemController = new ActionModeCallbacks(this);
            adapter.setItemController(itemController);
        }
    }

    public void setAdapter(GridAdapter adapter){

        // Java picks this overload for a value whose static type is GridAdapter; restore is passed
        // as true.
        setItemAdapter(adapter, true);

    }

    /**
     * headerAdapter is created only in getAdapter, which this and addHeaderView call first; the
     * other header methods below need it to exist already.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        ((HeaderAdapter) getAdapter()).setWrapped(adapter);

        // Only the adapter wrapped inside headerAdapter changes, so ListView is handed the same
        // headerAdapter every time.
        super.setAdapter(headerAdapter);

        invalidateViews();
    }

    @Override
    public ListAdapter getAdapter() {
        if (headerAdapter == null) {
            headerAdapter = new HeaderAdapter(this);
        }

        return headerAdapter;
    }

    @Override
    public void addHeaderView(View v) {
        ((HeaderAdapter) getAdapter()).addView(v);
        invalidateViews();
    }

    @Override
    public boolean removeHeaderView(View v) {
        boolean res = headerAdapter.removeView(v);
        invalidateViews();

        return res;
    }

    @Override
    public int getHeaderViewsCount() {
        return headerAdapter.getHeaderCount();
    }

    public void setOnItemInteractionListener(ItemInteractionListener listener) {
        itemInteractionListener = listener;
    }

    public void setOnLoadedListener(LoadedListener listener) {
        loadedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recorded before super measures so that layoutChildren can compare against the count this
        // measure pass saw.
        lastItemCount = getAdapter() != null ? getAdapter().getCount() : 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        // Example: if the last measure saw 10 and the adapter now reports 12, layout is skipped
        // until the next onMeasure records 12.
        int count = getAdapter() != null ? getAdapter().getCount() : 0;

        // Skip layout while the item count differs from the last measured one
        if (count == lastItemCount) {
            super.layoutChildren();
        }
    }

    @Override
    public void invalidateViews() {
        // The listener runs after the superclass has requested the redraw.
        super.invalidateViews();

        if (itemInteractionListener != null) {
            itemInteractionListener.onViewsInvalidated();
        }
    }
}
