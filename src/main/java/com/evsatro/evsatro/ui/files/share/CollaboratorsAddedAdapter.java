/*
 * Lists collaborators already added to a share, one card each, showing their phone or email and a
 * permission label. Rows are built with two callback objects that hold this adapter, next to the
 * remove and permission functions given at construction. The data is set directly on the
 * collaborators field, and the adapter reads it on every count and bind.
 */
package com.evsatro.evsatro.ui.files.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.binding.VariantCardBinding;

import app.share.ui.LinkOptionViewHolder;

import viewutil.ViewUtils;


import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.sdk.files.data.SharedLinkItem;

import java.util.List;

import actions.MultiActionRunnable;

public final class CollaboratorsAddedAdapter extends RecyclerView.Adapter<LinkOptionViewHolder> {
    public final Function2<SharedLinkItem.Collaborator, Integer, Unit> onRemoveClick;
    public final Function2<SharedLinkItem.Collaborator, Integer, Unit> onPermissionClick;

    public CollaboratorsAddedAdapter(Function2<SharedLinkItem.Collaborator, Integer, Unit> onRemoveClick,
                                     Function2<SharedLinkItem.Collaborator, Integer, Unit> onPermissionClick) {
        this.onRemoveClick = onRemoveClick;
        this.onPermissionClick = onPermissionClick;
    }

    /**
     * Null means no rows, because getItemCount then returns 0; it must be non-null whenever a row
     * is bound.
     */
    public List<SharedLinkItem.Collaborator> collaborators;

    @Override
    public int getItemCount() {
        List<SharedLinkItem.Collaborator> list = collaborators;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(LinkOptionViewHolder vh, final int position) {
        List<SharedLinkItem.Collaborator> list = collaborators;
        Intrinsics.checkNotNull(list);
        // position must be within the list, or get throws.
        SharedLinkItem.Collaborator collaborator = list.get(position);
        VariantCardBinding binding = vh.binding;
        ((AppCompatTextView) binding.detailView).setText(collaborator.getPhoneOrEmail());
        // VIEW_ONLY selects one string resource. Any other permission, null included, selects the
        // other one, since == also works on null.
        String permission = AppUtils.getString(null,
                collaborator.getPermission() == SharedLinkItem.Permission.VIEW_ONLY ? 2132018028 : 2132017896);
        binding.titleText.setText(permission);
        ConstraintLayout permissionLayout = (ConstraintLayout) binding.extraView;
        // The permission layout and the holder are passed to runOnLayout inside the runnable.
        ViewUtils.runOnLayout(permissionLayout, new MultiActionRunnable(permissionLayout, vh, 25));
    }

    @Override
    public LinkOptionViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The cast holds because the parent passed to a RecyclerView adapter's onCreateViewHolder
        // is the RecyclerView itself.
        return new LinkOptionViewHolder(VariantCardBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent), true,
                new CollaboratorsAddedAdapterOnCreateViewHolder1(this), new CollaboratorsAddedAdapterOnCreateViewHolder2(this));
    }
}
