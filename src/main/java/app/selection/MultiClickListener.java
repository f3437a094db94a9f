/*
 * One click handler serves several lists: it picks its action by kind and casts its three untyped
 * references according to that kind. Kind 0 toggles a trash item in a shared list, and kind 1
 * toggles a contact book in a map keyed by id. Kind 2 opens a cached file or asks for it to be
 * cached, and kind 3 flips a bucket's enabled state. Any other kind forwards a calendar item and
 * its adapter position to a callback. The caller must pass objects of the types that kind casts
 * to, or the click throws ClassCastException.
 */
package app.selection;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import app.binding.ItemBinding;

import buckets.BucketAdapterListener;
import buckets.BucketEntry;
import buckets.BucketViewHolder;

import ui.calendar.CalendarItem;

import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.evsatro.ui.more.settings.bucket.BucketAdapter;
import com.evsatro.evsatro.ui.view.calendar.DayViewHolder;
import com.evsatro.cloudikecontacts.core.data.dto.BookItem;
import com.evsatro.sdk.cleaner.data.TrashItem;
import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.data.FileItem;

import app.contacts.ui.BookItemViewHolder;

import app.files.media.FilesMediaFragmentHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 have their own cases, and every other value falls
     * through to the calendar branch.
     */
    public final int kind;
    /**
     * first, second and third have no fixed type; for kind 0, for example, they are the
     * TrashViewHolder, the selected-items list and the TrashItem.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last, after the three objects, which are given in the order onClick casts them.
     */
    public MultiClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Toggles the trash item in the selection
                TrashViewHolder trashViewHolder = (TrashViewHolder) first;
                List list = (List) second;
                TrashItem trashItem = (TrashItem) third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trashViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$selectedItems");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trashItem, "$item");
                // The checkbox only mirrors the list: its state is set from whether the item was
                // added, so the list remains the source of truth.
                CompoundButton checkBox = (AppCompatCheckBox) trashViewHolder.binding.secondaryView;
                // Example: the item is absent, so it is added and checked becomes true; a second
                // tap removes it and checked stays false.
                boolean checked = false;
                if (list.contains(trashItem)) {
                    list.remove(trashItem);
                } else {
                    list.add(trashItem);
                    checked = true;
                }
                checkBox.setChecked(checked);
                // The callback is optional; when set, it runs after both the list and the checkbox
                // are updated, so it sees the new selection.
                kotlin.jvm.functions.Function0 onToggle = trashViewHolder.onToggle;
                if (onToggle != null) {
                    onToggle.invoke();
                    return;
                }
                return;
            }
            case 1: {
                // Toggles the contact book in the selection
                BookItemViewHolder bookItemViewHolder = (BookItemViewHolder) first;
                HashMap hashMap = (HashMap) second;
                BookItem bookItem = (BookItem) third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookItemViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hashMap, "$selectedItems");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookItem, "$item");
                CompoundButton checkBox = (AppCompatCheckBox) bookItemViewHolder.binding.iconView;
                boolean checked = false;
                // Selection is keyed by book id, so two BookItem objects with the same id count as
                // one selected entry.
                if (hashMap.containsKey(bookItem.getId())) {
                    hashMap.remove(bookItem.getId());
                } else {
                    hashMap.put(bookItem.getId(), bookItem);
                    checked = true;
                }
                checkBox.setChecked(checked);
                kotlin.jvm.functions.Function0 onToggle = bookItemViewHolder.selectionListener;
                if (onToggle != null) {
                    onToggle.invoke();
                    return;
                }
                return;
            }
            case 2: {
                // Opens the cached file, or caches it first when it has no local copy
                FileItem fileItem = (FileItem) first;
                ItemBinding itemBinding = (ItemBinding) second;
                FilesMediaFragmentHolder filesMediaFragmentHolder = (FilesMediaFragmentHolder) third;
                // Only the binding and the holder are null-checked; fileItem is used directly.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filesMediaFragmentHolder, "$openWithClickListener");
                String cachedFilePath = fileItem.getCachedFilePath();
                // unit stays null only when there is no cached path, and it decides whether the
                // cache request below runs.
                Object unit = null;
                if (cachedFilePath != null) {
                    androidx.fragment.app.FragmentActivity activity = filesMediaFragmentHolder.fragment.getActivity();
                    NavActivity navActivity = activity instanceof NavActivity ? (NavActivity) activity : null;
                    // If the fragment has no NavActivity host, nothing opens, yet the cache
                    // request is still skipped because a path existed.
                    if (navActivity != null) {
                        navActivity.openFile(cachedFilePath);
                    }
                    unit = kotlin.Unit.INSTANCE;
                }
                if (unit == null) {
                    String id = fileItem.getId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "fileId");
                    // Requests caching of this one file; the file is not opened afterwards by this
                    // click.
                    FilesHelper.cacheFiles(kotlin.collections.CollectionsKt.listOf(id), CacheType.UNSPECIFIC);
                    return;
                }
                return;
            }
            case 3: {
                BucketAdapter bucketAdapter = (BucketAdapter) first;
                BucketEntry bucketEntry = (BucketEntry) second;
                BucketViewHolder bucketViewHolder = (BucketViewHolder) third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketEntry, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucketViewHolder, "this$1");
                // A tap acts only while getItemsToUpdate is empty; otherwise it does nothing.
                if (bucketAdapter.getItemsToUpdate().isEmpty()) {
                    // The new state is the opposite of what the switch shows now.
                    boolean enabled = !((SwitchCompat) bucketViewHolder.getBinding().secondaryView).isChecked();
                    // Any job still held by this entry is disposed before the new state is stored.
                    io.reactivex.disposables.Disposable cancellable = bucketEntry.getJob();
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                    bucketEntry.setEnabled(enabled);
                    // The switch takes the new state at once (it does not take taps itself).
                    ((SwitchCompat) bucketViewHolder.getBinding().secondaryView).setChecked(enabled);
                    // Queuing the entry makes getItemsToUpdate non-empty, so further taps are
                    // ignored until it is emptied again.
                    bucketAdapter.getItemsToUpdate().add(bucketEntry);
                    BucketAdapterListener bucketAdapterListener = bucketAdapter.listener;
                    if (bucketAdapterListener != null) {
                        ArrayList arrayList = bucketAdapter.buckets;
                        // The switch is checked only when every bucket is enabled
                        boolean anyDisabled = false;
                        // An empty bucket list leaves anyDisabled false, so the all-switch ends up
                        // checked.
                        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                if (!((BucketEntry) it.next()).getEnabled()) {
                                    anyDisabled = true;
                                    break;
                                }
                            }
                        }
                        // Example: buckets enabled, enabled, disabled give anyDisabled true, so
                        // the all-switch is unchecked.
                        bucketAdapterListener.getFragment().getVb().enableAllSwitch.setChecked(!anyDisabled);
                    }
                    bucketAdapter.enableBuckets();
                    return;
                }
                return;
            }
            default: {
                kotlin.jvm.functions.Function2 actionListener = (kotlin.jvm.functions.Function2) first;
                CalendarItem calendarItem = (CalendarItem) second;
                DayViewHolder dayViewHolder = (DayViewHolder) third;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionListener, "$actionListener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarItem, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayViewHolder, "this$0");
                // The position is read at click time, so it reflects the current adapter contents;
                // it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                actionListener.invoke(calendarItem, Integer.valueOf(dayViewHolder.getBindingAdapterPosition()));
                return;
            }
        }
    }
}
