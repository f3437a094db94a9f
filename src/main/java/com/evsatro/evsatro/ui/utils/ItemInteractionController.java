/*
 * Handles item clicks for a RecyclerView adapter and keeps the selected ids for a multiple-choice
 * mode. A long click, when selection is enabled and the mode is NONE, switches to MULTIPLE_CHOICE
 * and selects the pressed item. After that, handleItemClick toggles items instead of reporting
 * clicks. Selection changes notify the adapter and the SelectionListener, and with autoExit on,
 * emptying the selection drops back to NONE. With trackItemData on, each touched id also gets a
 * BooleanPair entry in a lazily created state map, which is cleared along with the selection
 * whenever the mode is set.
 */
package com.evsatro.evsatro.ui.utils;

import androidx.recyclerview.widget.RecyclerView;

import app.support2.BooleanPair;
import app.support2.SelectionListener;
import app.support2.TaggedClickListener;

import kotlin.Lazy;

import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ItemInteractionController extends TaggedClickListener {
    /** Plain clicks, or clicks that toggle the selection. */
    public enum Mode {
        NONE,
        MULTIPLE_CHOICE
    }

    public final SelectionListener listener;
    public final RecyclerView.Adapter<?> adapter;
    public final boolean trackItemData;
    public final boolean scrollToItem;
    public boolean autoExit;
    public Mode mode;
    public final Lazy itemStatesMap;
    /**
     * LinkedHashSet keeps ids in first-selected order and ignores duplicates.
     */
    public final LinkedHashSet selectedIds;
    public boolean selectionEnabled;

    public ItemInteractionController(SelectionListener listener, RecyclerView.Adapter<?> adapter, boolean checkable, boolean isAutoExitEnabled, int defaultModel) {
        // Bits of defaultModel select the default values of the flags
        checkable = (defaultModel & 4) != 0 ? false : checkable;
        isAutoExitEnabled = (defaultModel & 0x10) != 0 ? true : isAutoExitEnabled;
        this.listener = listener;
        this.adapter = adapter;
        this.trackItemData = checkable;
        // Always true here, so toggleSelection refreshes only the changed position rather than the
        // whole list.
        this.scrollToItem = true;
        this.autoExit = isAutoExitEnabled;
        this.mode = Mode.NONE;
        this.itemStatesMap = kotlin.LazyKt.lazy(SelectionAnimDataInit.Companion.getINSTANCE());
        this.selectedIds = new LinkedHashSet();
        this.selectionEnabled = true;
    }

    public static void handleItemClick(ItemInteractionController controller, int position, Parcelable item, Long id) {
        // Outside multiple choice the click goes to the listener, if one is set; inside it the
        // item's selection is toggled.
        if (!controller.isMultipleChoice()) {
            SelectionListener listener = controller.listener;
            if (listener != null) {
                listener.onItemClicked(position, null, item, id, false);
            }
        } else {
            controller.toggleSelection(item, position, id);
        }
    }

    @Override
    public boolean onLongItemClick(int position, Object tag, Object data) {
        // Returns false, doing nothing, when already in multiple choice or when selection is
        // disabled.
        if (!this.isMultipleChoice() && this.selectionEnabled) {
            this.setMultipleChoice(true);
            this.toggleSelection(tag, position, data);
            return true;
        } else {
            return false;
        }
    }

    public final BooleanPair getItemState(Object id) {
        return (BooleanPair) this.getItemStates().get(id);
    }

    public final boolean isMultipleChoice() {
        return this.mode == Mode.MULTIPLE_CHOICE;
    }

    public final HashMap getItemStates() {
        return (HashMap) this.itemStatesMap.getValue();
    }

    public final void setItemSelected(Long id, boolean selected) {
        // A null id is ignored.
        if (id == null) {
            return;
        }
        Set set = this.selectedIds;
        if (selected) {
            set.add(id);
        } else {
            set.remove(id);
        }
        this.setItemsSelected(Collections.singletonList(id), selected);
    }

    public final void putItemState(Object id, BooleanPair state) {
        this.getItemStates().put(id, state);
    }

    public final void setItemsSelected(List ids, boolean selected) {
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            if (selected) {
                this.selectedIds.add(id);
            } else {
                this.selectedIds.remove(id);
            }
            // An entry is added only if missing, so an existing state for the id is kept.
            if (this.trackItemData && !this.getItemStates().containsKey(id)) {
                this.getItemStates().put(id, new BooleanPair(false, false));
            }
        }
        // The adapter refresh and auto-exit happen only when a listener is set; with a null
        // listener the set changes without any refresh.
        if (this.listener != null) {
            this.adapter.notifyDataSetChanged();
            if (this.selectedIds.size() == 0 && this.autoExit) {
                this.setMultipleChoice(false);
            }
        }
    }

    public final boolean toggleSelection(Object tag, int position, Object id) {
        // A null id changes nothing and returns false, the same result as a deselection.
        if (id == null) {
            return false;
        } else {
            // isNotSelected becomes the new state: true means the id was just added, false that it
            // was just removed.
            boolean isNotSelected = !this.selectedIds.contains(id);
            if (isNotSelected) {
                this.selectedIds.add(id);
            } else {
                this.selectedIds.remove(id);
            }

            if (this.trackItemData && !this.getItemStates().containsKey(id)) {
                this.getItemStates().put(id, new BooleanPair(false, false));
            }

            SelectionListener listener = this.listener;
            if (listener != null) {
                if (this.scrollToItem) {
                    this.adapter.notifyItemChanged(position);
                } else {
                    this.adapter.notifyDataSetChanged();
                }

                listener.onItemUpdated(position, tag, id, isNotSelected);
                // For example, with autoExit on and one id selected, toggling it off empties the
                // set and setMultipleChoice(false) ends the mode.
                if (this.selectedIds.size() == 0 && this.autoExit) {
                    this.setMultipleChoice(false);
                }
            }

            return isNotSelected;
        }
    }

    public final void setMultipleChoice(boolean isMultipleChoice) {
        // Entering or leaving the mode always starts from an empty selection and, with
        // trackItemData, an empty state map; the adapter is refreshed even with no listener.
        this.selectedIds.clear();
        if (this.trackItemData) {
            this.getItemStates().clear();
        }

        this.mode = isMultipleChoice ? Mode.MULTIPLE_CHOICE : Mode.NONE;
        SelectionListener listener = this.listener;
        if (listener != null) {
            listener.onSelectionModeChanged(isMultipleChoice);
        }

        this.adapter.notifyDataSetChanged();
    }
}
