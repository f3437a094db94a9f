/*
 * DiffUtil callback that compares an old and a new contact list to compute row updates. Two rows
 * count as the same item when their ContactItem objects are equal. Their contents count as
 * unchanged when their ids are equal.
 */
package contacts.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsDiffCallback extends DiffUtil.Callback {
    @NonNull
    public final List<ContactItem> oldList;
    @NonNull
    public final List<ContactItem> newList;

    public ContactsDiffCallback(
            @NonNull List<ContactItem> oldList,
            @NonNull List<ContactItem> newList
    ) {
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
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ContactItem oldItem = oldList.get(oldItemPosition);
        ContactItem newItem = newList.get(newItemPosition);
        // Equality is null-safe, so two null entries match each other.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = oldList.get(oldItemPosition).getId();
        String newId = newList.get(newItemPosition).getId();
        // DiffUtil asks this only for pairs it has already judged to be the same item.
        return Intrinsics.areEqual(oldId, newId);
    }
}
