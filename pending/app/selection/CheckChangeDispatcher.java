/*
 * Routes check-state changes from three kinds of controls, chosen by listenerId, to the matching
 * target. Id 0 toggles the whole cleaner selection stored in CleanerState.analyzedItems under the
 * current cleaner type, then hands the fragment's selection to its adapter and refreshes the
 * title. Id 1 selects or clears every contact in the adapter's selectedItems map. Any other id
 * passes the event on to a Chip's own listener. The target object must match the id, because each
 * branch casts it without a type check.
 */
package app.selection;

import android.widget.CompoundButton;

import com.evsatro.evsatro.ui.cleaner.CleanerState;
import com.evsatro.evsatro.ui.cleaner.select.CleanerSelectFragment;
import com.evsatro.evsatro.ui.contacts.recover.ContactsSelectorFragment;
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem;
import com.google.android.material.chip.Chip;

import contacts.ui.ContactsAdapter;
import delegates.LazyValue;
import navargs.LazyArguments;
import reflection.PropertyRef;
import runtime.Checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 0 for the cleaner screen, 1 for the contacts screen,
     * and any other value for a Chip.
     */
    public final int listenerId;
    public final Object target;

    public CheckChangeDispatcher(int listenerId, Object target) {
        this.listenerId = listenerId;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.listenerId) {
            case 0:
                CleanerSelectFragment cleanerSelectFragment = (CleanerSelectFragment) this.target;
                PropertyRef[] kPropertyArr = CleanerSelectFragment.delegatedProperties;
                Checks.parameterNotNull("this$0", cleanerSelectFragment);
                // This branch ignores isChecked. The new state comes only from comparing the size
                // of the selection with the size of the analyzed list.
                LazyValue analyzedItems = cleanerSelectFragment.analyzedItems;
                List list = (List) analyzedItems.getValue();
                LazyArguments navArgs = cleanerSelectFragment.navArgs;
                // When every item is already selected the selection is cleared, otherwise all items get selected
                selection:
                {
                    // A null analyzed list skips the comparison and falls through to the
                    // select-all path. Example: 5 analyzed and 5 selected clears the selection to
                    // an empty list, while 5 analyzed and 3 selected stores all 5.
                    if (list != null) {
                        List selectedItems = cleanerSelectFragment.getSelectedItems();
                        Checks.notNull(selectedItems);
                        if (selectedItems.size() == list.size()) {
                            CleanerState.analyzedItems.put(((CleanerSelectFragmentArgs) navArgs.getValue()).cleanerType, new ArrayList());
                            break selection;
                        }
                    }
                    CleanerSelectFragmentArgs args = (CleanerSelectFragmentArgs) navArgs.getValue();
                    List current = (List) analyzedItems.getValue();
                    // When the analyzed list is null, an empty list is stored for this cleaner
                    // type, so select-all on nothing leaves the selection empty.
                    ArrayList copy = current != null ? kotlin.collections.d_2.N0((Collection) current) : new ArrayList();
                    CleanerState.analyzedItems.put(args.cleanerType, copy);
                }
                // Runs on both paths after the map update: the adapter receives the fragment's
                // current selection and redraws, then the title is refreshed.
                List selectedItems2 = cleanerSelectFragment.getSelectedItems();
                Checks.notNull(selectedItems2);
                CleanerSelectAdapter adapter = cleanerSelectFragment.adapter;
                adapter.selectedItems = selectedItems2;
                adapter.refresh();
                cleanerSelectFragment.updateTitle();
                return;
            case 1:
                ContactsSelectorFragment contactsSelectorFragment = (ContactsSelectorFragment) this.target;
                PropertyRef[] kPropertyArr2 = ContactsSelectorFragment.delegatedProperties;
                Checks.parameterNotNull("this$0", contactsSelectorFragment);
                ContactsAdapter contactsAdapter = contactsSelectorFragment.adapter;
                int index = 0;
                // Checking adds every adapter item keyed by its id. An id already present is
                // overwritten, so repeating select-all adds no duplicates.
                if (isChecked) {
                    List<ContactItem> items = (List<ContactItem>) contactsAdapter.items;
                    int size = items.size();
                    while (index < size) {
                        ContactItem contactItem = items.get(index);
                        HashMap selectedItems3 = contactsAdapter.selectedItems;
                        String id = contactItem.getId();
                        Checks.notNull(id);
                        selectedItems3.put(id, contactItem);
                        index++;
                    }
                    contactsAdapter.refresh();
                } else if (!contactsSelectorFragment.ignoreUncheck) {
                    // An uncheck clears every selected contact unless ignoreUncheck is set, which
                    // suppresses the clear for that one event.
                    contactsAdapter.selectedItems.clear();
                    contactsAdapter.refresh();
                }
                // The flag is reset on every event, so it suppresses at most one uncheck.
                // onSelectionChanged runs whether or not anything changed.
                contactsSelectorFragment.ignoreUncheck = false;
                contactsSelectorFragment.onSelectionChanged();
                return;
            default:
                // In the default branch the target must be a Chip. The event goes to the listener
                // held in its H0 field, and nothing happens when that field is null.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) this.target).H0;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
