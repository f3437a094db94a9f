/*
 * Shows the restore books as checkable rows. Each bind puts the book name in the title and the
 * formatted update time and card count in the subtitle. The checkbox is checked when the book's id
 * is in selectedItems. Row clicks go to a MultiClickListener that receives the holder, the shared
 * selection map and the book, so the checkbox is set again from the map on every bind.
 */
package app.contacts.ui;

import app.binding.MultiTypeBinding;
import app.selection.MultiClickListener;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.cloudikecontacts.core.data.dto.BookItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Restore books adapter
 */
public final class BookItemsAdapter extends RecyclerView.Adapter {
    /**
     * Starts as the empty list, so the list shows no rows until a caller assigns items.
     */
    public List<BookItem> items = EmptyList.INSTANCE;
    public Function0 selectionListener;
    /**
     * Selected books keyed by id; onBindViewHolder checks membership with item.getId(), and the
     * same map instance is handed to every row's click listener.
     */
    public final HashMap<String, BookItem> selectedItems = new HashMap();

    public BookItemsAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int n) {
        BookItemViewHolder holder = (BookItemViewHolder) baseViewHolder;
        BookItem item = items.get(n);
        HashMap<String, BookItem> selected = selectedItems;
        MultiTypeBinding binding = holder.binding;
        ((AppCompatTextView) binding.titleView).setText(item.getName());
        Number updatedAt = item.getUpdatedAt();
        // Without an update time the subtitle is cleared for this row.
        if (updatedAt != null) {
            Object[] args = new Object[2];
            long time = updatedAt.longValue();
            // The date pattern comes from a string resource and is formatted with the app locale;
            // Date reads the update time as milliseconds since the epoch.
            args[0] = new SimpleDateFormat(AppUtils.getString(null, 2132018054), AppUtils.getLocale())
                    .format(new Date(time));
            TextView subtitle = (AppCompatTextView) binding.payload;
            args[1] = item.getCardsTotal();
            // The date text and the card total are passed to a formatted string resource as its
            // two arguments.
            subtitle.setText(AppUtils.getFormattedString(2132018060, args));
        } else {
            ((AppCompatTextView) binding.payload).setText("");
        }
        ((AppCompatCheckBox) binding.iconView).setChecked(selected.containsKey(item.getId()));
        ((LinearLayoutCompat) binding.container).setOnClickListener(new MultiClickListener(holder, selected, item, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View bindingView = LayoutInflater.from(parent.getContext()).inflate(2131558639, parent, false);
        // id of the first child view that is missing, reported in the exception below
        int missingId = 2131362143;
        // Each lookup sets missingId just before it runs, so if the title lookup fails the message
        // names the title's id rather than the checkbox's.
        AppCompatCheckBox cb = (AppCompatCheckBox) ViewBindings.findChildViewById(bindingView, 2131362143);
        if (cb != null) {
            LinearLayoutCompat root = (LinearLayoutCompat) bindingView;
            missingId = 2131363322;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(bindingView, 2131363322);
            if (title != null) {
                missingId = 2131363433;
                AppCompatTextView info = (AppCompatTextView) ViewBindings.findChildViewById(bindingView, 2131363433);
                if (info != null) {
                    MultiTypeBinding binding = new MultiTypeBinding(root, cb, root, title, info, 1);

                    // The holder stores the selectionListener reference it gets here, so assigning
                    // a new listener later does not reach holders already created.
                    return new BookItemViewHolder(binding, this.selectionListener);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(bindingView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
