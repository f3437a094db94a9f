/*
 * Adapter that always shows exactly one header row: a label with the title of the current search
 * file type above a horizontal list of file types. onCreateViewHolder does all the work. It
 * inflates the row, checks that each required child view exists, builds the binding, passes the
 * click listener to the shared type adapter, sets the title, and sets up the inner list with a
 * horizontal layout manager, spacing and the saved scroll position. clickListener, fileType and
 * scrollState are read only there, so they must be set before the row is created.
 */
package com.evsatro.evsatro.ui.files.search;

import app.binding.TypedContainerBinding;

import app.photos.ui.SpacingItemDecoration;

import app.support2.ScrollInfo;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper;
import com.evsatro.sdk.files.data.SearchFileType;


import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;

import search.ui.FileTypeAdapter;
import search.ui.PlainViewHolder;

public final class TypesHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied into the inner type adapter only when the row is created; assigning it later does not
     * reach that adapter.
     */
    public Function1 clickListener;
    /**
     * Holds the inner horizontal list once the row exists; null before that.
     */
    public RecyclerView recyclerView;
    /**
     * When null, the label gets null text and so shows nothing.
     */
    public SearchFileType fileType;

    /**
     * Created on first getValue and then reused, so every row this adapter creates shares one type
     * adapter.
     */
    public final Lazy<FileTypeAdapter> fileTypesAdapter = LazyKt.lazy(FileTypesAdapterProvider.INSTANCE);

    public TypedContainerBinding binding;
    /**
     * Position and offset restored into the inner list when it is set up; starts as (0, 0).
     */
    public ScrollInfo scrollState = new ScrollInfo(0, 0);

    @Override
    public int getItemCount() {
        // Always one row, whatever the number of file types.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlainViewHolder holder2 = (PlainViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558645, parent, false);
        // Id reported when one of the required child views is missing
        int missingId = 2131362467;
        // Children are looked up one at a time. missingId is set to the id being looked up, so a
        // failure reports the first absent child.
        RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(itemView, 2131362467);
        if (content != null) {
            missingId = 2131362790;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(itemView, 2131362790);
            if (label != null) {
                missingId = 2131363520;
                LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView, 2131363520);
                if (container != null) {
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) itemView;
                    // The 2 is stored as the binding's type and read back when the holder's root
                    // is chosen.
                    this.binding = new TypedContainerBinding(linearLayoutCompat, content, label, container, 2);
                    ((FileTypeAdapter) fileTypesAdapter.getValue()).listener = clickListener;

                    TypedContainerBinding typedContainerBinding = this.binding;
                    Intrinsics.checkNotNull(typedContainerBinding);
                    SearchFileType searchFileType = fileType;
                    String title;
                    if (searchFileType != null) {
                        title = FilesHelper.getSearchTypeTitle(searchFileType);
                    } else {
                        title = null;
                    }
                    // A null title clears the label.
                    typedContainerBinding.label.setText(title);

                    TypedContainerBinding typedContainerBinding2 = this.binding;
                    Intrinsics.checkNotNull(typedContainerBinding2);
                    // recyclerView and typesList below both refer to the binding's extra child,
                    // the inner list.
                    recyclerView = (RecyclerView) typedContainerBinding2.extra;
                    LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(parent.getContext(), LinearLayoutManager.HORIZONTAL);
                    TypedContainerBinding typedContainerBinding3 = this.binding;
                    Intrinsics.checkNotNull(typedContainerBinding3);
                    RecyclerView typesList = (RecyclerView) typedContainerBinding3.extra;
                    typesList.setLayoutManager(layoutManager);
                    typesList.setHasFixedSize(true);
                    typesList.setAdapter((FileTypeAdapter) fileTypesAdapter.getValue());
                    // Spacing is 8 dp horizontally, passed three times, and 16 dp at top and
                    // bottom, each converted to pixels.
                    int horizontalSpace = UiExtensionsKt.dpToPx(8);
                    int topSpace = UiExtensionsKt.dpToPx(16);
                    int bottomSpace = UiExtensionsKt.dpToPx(16);
                    typesList.addItemDecoration(new SpacingItemDecoration(horizontalSpace, topSpace, horizontalSpace, bottomSpace, horizontalSpace));
                    ScrollInfo state = this.scrollState;
                    // For example, position 3 with offset -20 puts item 3's start edge 20 pixels
                    // before the list's start.
                    layoutManager.scrollToPositionWithOffset(state.position, state.offset);

                    TypedContainerBinding typedContainerBinding4 = this.binding;
                    Intrinsics.checkNotNull(typedContainerBinding4);
                    int type = typedContainerBinding4.type;
                    ViewGroup rootGroup = typedContainerBinding4.container;
                    LinearLayoutCompat rootView;
                    switch (type) {
                        case 2:
                            rootView = (LinearLayoutCompat) rootGroup;
                            break;
                        default:
                            rootView = (LinearLayoutCompat) rootGroup;
                            break;
                    }
                    // The holder wraps the binding's container view.
                    return new PlainViewHolder(rootView);
                }
            }
        }
        // Reached when any required child is absent; getResourceName turns missingId into a
        // readable name for the message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
