/*
 * Lists the collaborators of a shared link in a RecyclerView, one card per entry, showing the
 * phone or email and a permission label. The entries live in a mutable field that callers assign;
 * while it is null the list counts as empty. Each view holder is created with two click handlers
 * that are given this adapter, which stores the remove and permission callbacks passed at
 * construction. The canRemove flag is forwarded to every holder.
 */
package com.evsatro.evsatro.ui.photos.share;

import actions.MultiActionRunnable;


import viewutil.ViewUtils;

import app.binding.VariantCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import java.util.List;

import app.share.ui.LinkOptionViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CollaboratorsAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction and passed to each holder when it is created.
     */
    public final boolean canRemove;
    public final Function2<SharedLinkItem.Collaborator, Integer, Unit> onPermissionClick;
    public final Function2<SharedLinkItem.Collaborator, Integer, Unit> onRemoveClick;

    /**
     * Null means no data, and getItemCount then reports 0. Callers assign the list directly;
     * nothing in this class notifies the RecyclerView of a change.
     */
    public List<SharedLinkItem.Collaborator> items = null;

    public CollaboratorsAdapter(Function2<SharedLinkItem.Collaborator, Integer, Unit> onRemoveClick,
                                Function2<SharedLinkItem.Collaborator, Integer, Unit> onPermissionClick, boolean canRemove) {
        this.canRemove = canRemove;
        this.onRemoveClick = onRemoveClick;
        this.onPermissionClick = onPermissionClick;
    }

    @Override
    public int getItemCount() {
        List<SharedLinkItem.Collaborator> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharedLinkItem.Collaborator collaborator;
        LinkOptionViewHolder linkOptionViewHolder = (LinkOptionViewHolder) holder;
        List<SharedLinkItem.Collaborator> list = this.items;
        // Precondition: the list is set whenever a position is bound, otherwise checkNotNull
        // throws.
        Intrinsics.checkNotNull(list);
        collaborator = list.get(position);
        Intrinsics.checkNotNullParameter(collaborator, "collaborator");
        VariantCardBinding variantCardBinding = linkOptionViewHolder.binding;
        ((AppCompatTextView) variantCardBinding.detailView).setText(collaborator.getPhoneOrEmail());
        // VIEW_ONLY selects one string resource for the title; every other permission value
        // selects the other.
        variantCardBinding.titleText.setText(AppUtils.getString(null, collaborator.getPermission() == SharedLinkItem.Permission.VIEW_ONLY ? 2132018028 : 2132017896));
        ConstraintLayout constraintLayout = (ConstraintLayout) variantCardBinding.extraView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "permissionLayout");
        // Work on the permission layout is deferred through ViewUtils.runOnLayout, together with
        // the holder.
        ViewUtils.runOnLayout(constraintLayout, new MultiActionRunnable(constraintLayout, linkOptionViewHolder, 25));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The parent is cast to RecyclerView, so this adapter must only be attached to a
        // RecyclerView or the cast throws.
        VariantCardBinding inflate = VariantCardBinding.inflate(LayoutInflater.from(recyclerView.getContext()), (RecyclerView) recyclerView);
        CollaboratorRemoveClickHandler onCreateViewHolder1 = new CollaboratorRemoveClickHandler(this);
        CollaboratorPermissionClickHandler onCreateViewHolder2 = new CollaboratorPermissionClickHandler(this);
        boolean canRemove = this.canRemove;
        return new LinkOptionViewHolder(inflate, canRemove, onCreateViewHolder1, onCreateViewHolder2);
    }
}
