/*
 * RecyclerView adapter for a selectable contact list. Each row shows the contact's display name,
 * or its first phone when there is none, and a checkbox that reflects membership in selectedItems,
 * keyed by contact id. selectAll and refreshSelection rewrite that map and redraw every row. Row
 * clicks are handled by ContactItemClickListener, which receives the same map.
 */
package contacts.ui;

import app.binding.MultiTypeBinding;
import app.binding.PlainViewBinding;
import app.cleaner.ContactItemClickListener;
import app.contacts.backup.ContactBackupText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.evsatro.evsatro.ui.view.FontTextView;
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;

import android.view.LayoutInflater;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import androidx.viewbinding.ViewBindings;

public final class ContactsAdapter extends RecyclerView.Adapter {
    /** Hears of every selection change made on a row, with whether all contacts are selected. */
    public Function1<Boolean, Unit> itemsSelectionListener;
    /**
     * Keyed by id, so contacts that share an id occupy one entry; in selectAll the later one wins.
     */
    public final HashMap<String, ContactItem> selectedItems = new HashMap<>();
    /**
     * Starts empty, so no rows show until items is assigned. The methods below read whatever list
     * the field holds when they are called.
     */
    public List<ContactItem> items = EmptyList.INSTANCE;

    /** Selects every contact (keyed by id) or none, then redraws the rows. */
    public final void selectAll(boolean selected) {
        if (selected) {
            for (ContactItem item : items) {
                selectedItems.put(item.getId(), item);
            }
        } else {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /** Drops selected contacts that the list no longer holds, then redraws the rows. */
    public final void refreshSelection() {
        HashMap<String, ContactItem> kept = new HashMap<>();
        // Example: with ids {a, b} selected and items now holding b and c, only b stays selected,
        // mapped to the current b object.
        for (ContactItem item : items) {
            if (selectedItems.containsKey(item.getId())) {
                kept.put(item.getId(), item);
            }
        }
        selectedItems.clear();
        selectedItems.putAll(kept);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching it to the parent; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558642, viewGroup, false);
        // Id of the child view that is checked next; reported when it is missing
        int missingId = 2131362143;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(itemView, 2131362143);
        if (checkBox != null) {
            missingId = 2131362213;
            FontTextView titleView = (FontTextView) ViewBindings.findChildViewById(itemView, 2131362213);
            if (titleView != null) {
                // The inflated root is the row layout, and it is passed as both the panel and
                // contentView.
                LinearLayoutCompat contentView = (LinearLayoutCompat) itemView;
                missingId = 2131362304;
                View childView = ViewBindings.findChildViewById(itemView, 2131362304);
                if (childView != null) {
                    PlainViewBinding plainViewBinding = new PlainViewBinding(childView);
                    MultiTypeBinding multiTypeBinding = new MultiTypeBinding(contentView, checkBox, titleView, contentView, plainViewBinding);
                    // The listener is read at creation time. Holders built before it is assigned
                    // keep null, and a later reassignment reaches only holders created afterwards.
                    Function1<Boolean, Unit> listener = this.itemsSelectionListener;
                    return new ContactViewHolder(multiTypeBinding, listener);
                }
            }
        }
        // The exception names the resource of the first lookup that failed, e.g. the checkbox when
        // none of the three views exist.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) baseViewHolder;
        // The list and map are read once here and handed, together with the holder and the
        // contact, to the row's click listener set below.
        List items = this.items;
        HashMap map = this.selectedItems;
        // Position i comes from RecyclerView and lies below getItemCount, which is the size of
        // this same list.
        ContactItem contactItem = (ContactItem) items.get(i);
        MultiTypeBinding binding = contactViewHolder.binding;
        TextView titleView = (FontTextView) binding.titleView;
        String title = ContactBackupText.getDisplayName(contactItem);
        if (title == null) {
            // Without a display name the first phone is shown
            List<ContactItem.TypedValue> phones = contactItem.getPhones();
            // A null phones list gives the title "null". An empty list gives the same
            // title.
            title = String.valueOf(phones != null && !phones.isEmpty() ? (ContactItem.TypedValue) phones.get(0) : null);
        }
        // The checkbox set next follows map membership by id, so a recycled row shows the right
        // state for its new contact.
        titleView.setText(title);
        ((AppCompatCheckBox) binding.iconView).setChecked(map.containsKey(contactItem.getId()));
        ((LinearLayoutCompat) binding.contentView).setOnClickListener(new ContactItemClickListener(contactViewHolder, map, contactItem, items));
    }
}
