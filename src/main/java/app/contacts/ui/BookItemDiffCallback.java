/*
 * Tells DiffUtil how two lists of restore books differ: rows match when their ids are equal, and a
 * matched row counts as unchanged only when the whole BookItem objects are equal.
 */
package app.contacts.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.evsatro.cloudikecontacts.core.data.dto.BookItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookItemDiffCallback extends DiffUtil.Callback {
    public final List<BookItem> oldList;
    public final List<BookItem> newList;

    public BookItemDiffCallback(List<BookItem> oldList, List<BookItem> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        // Identity rests on the id alone, so a renamed book with the same id is treated as the
        // same row with changed contents.
        return Intrinsics.areEqual(this.oldList.get(i).getId(), this.newList.get(i2).getId());
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }
}
