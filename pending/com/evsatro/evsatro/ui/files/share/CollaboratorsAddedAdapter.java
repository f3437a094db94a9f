package com.evsatro.evsatro.ui.files.share;

import callbacks.TwoArgCallback;

import app.binding.VariantCardBinding;

import app.share.nav.ShareItemViewHolder;

import viewhooks.ViewHooks;

import listing.ItemListAdapter;
import listing.ItemViewHolder;

import nullcheck.NullCheck;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.sdk.files.data.SharedLinkItem;

import java.util.List;

import actions.DispatchAction;

/**
 * The remove and permission callbacks are given to each view holder through wrappers around this
 * adapter.
 */
public final class CollaboratorsAddedAdapter extends ItemListAdapter {
    public final TwoArgCallback onRemoveClick;
    public final TwoArgCallback onPermissionClick;

    public CollaboratorsAddedAdapter(TwoArgCallback onRemoveClick, TwoArgCallback onPermissionClick) {
        this.onRemoveClick = onRemoveClick;
        this.onPermissionClick = onPermissionClick;
    }

    /**
     * A null list counts as empty, so getItemCount returns 0 and no row is bound.
     */
    public List collaborators;

    @Override
    public int getItemCount() {
        List list = collaborators;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        ShareItemViewHolder vh = (ShareItemViewHolder) holder;
        List list = collaborators;
        // Binding needs a non-null list and a position within its size.
        NullCheck.checkNotNull(list);
        SharedLinkItem.Collaborator collaborator = (SharedLinkItem.Collaborator) list.get(position);
        VariantCardBinding binding = vh.binding;
        ((AppCompatTextView) binding.contactView).setText(collaborator.getPhoneOrEmail());
        // VIEW_ONLY selects one label, and every other permission selects the other.
        String permission = AppUtils.getString(null,
                collaborator.getPermission() == SharedLinkItem.Permission.VIEW_ONLY ? 2132018028 : 2132017896);
        binding.permissionView.setText(permission);
        ConstraintLayout permissionLayout = (ConstraintLayout) binding.permissionLayout;
        ViewHooks.attach(permissionLayout, new DispatchAction(permissionLayout, vh, 23));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        NullCheck.checkParameter("parent", parent);
        return new ShareItemViewHolder(VariantCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent),
                new CollaboratorsAddedAdapter$onCreateViewHolder$1(this), new CollaboratorsAddedAdapter$onCreateViewHolder$2(this));
    }
}
