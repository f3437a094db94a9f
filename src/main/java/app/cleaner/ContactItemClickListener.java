package app.cleaner;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

import java.util.HashMap;
import java.util.List;

import contacts.ui.ContactViewHolder;

/**
 * A deleted-contact row's click: toggles the contact in the selection (keyed by its id), checks the
 * row's box to match, then tells the holder's callback whether every contact of the list is now
 * selected.
 */
public final class ContactItemClickListener implements View.OnClickListener {
    public final ContactViewHolder holder;
    public final HashMap<String, ContactItem> selectedItems;
    public final ContactItem item;
    public final List<ContactItem> items;

    public ContactItemClickListener(ContactViewHolder holder, HashMap<String, ContactItem> selectedItems,
            ContactItem item, List<ContactItem> items) {
        this.holder = holder;
        this.selectedItems = selectedItems;
        this.item = item;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = !selectedItems.containsKey(item.getId());
        if (checked) {
            selectedItems.put(item.getId(), item);
        } else {
            selectedItems.remove(item.getId());
        }
        ((AppCompatCheckBox) holder.binding.iconView).setChecked(checked);
        if (holder.callback != null) {
            holder.callback.invoke(selectedItems.size() == items.size());
        }
    }
}
