/*
 * Wraps the view tree of layout fragment_preview_media and exposes sixteen of its descendants, a
 * pager, a progress bar, two gradient views, three layouts and nine image views, as final fields.
 * inflate builds the tree and passes it to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind looks each descendant up in a fixed order, stops at the first one it
 * cannot find and throws with that ID's resource name; otherwise it returns a binding in which
 * every field is set. The root must be a FrameLayout and is kept as getRoot's result.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_preview_media. */
public final class FragmentPreviewMediaBinding implements ViewBinding {
    /**
     * The object passed to bind; no ID is checked for it, and it is exposed only through getRoot.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Each public field carries the name of the layout ID it came from, with the underscores after
     * the first turned into camel case, for example _page_btn_share becoming _pageBtnShare;
     * renaming an ID in the layout therefore means renaming the field and its lookup here.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 _pager;

    @NonNull
    public final android.widget.ProgressBar _progress;

    @NonNull
    public final android.view.View _gradientTop;

    @NonNull
    public final android.view.View _gradientBottom;

    @NonNull
    public final android.widget.FrameLayout _toolbarContainerLayout;

    @NonNull
    public final android.widget.LinearLayout _toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _backBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _close;

    @NonNull
    public final android.widget.LinearLayout _toolbarBottom;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnShare;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnMoreFavorite;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnEdit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnAddTo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnRemoveFrom;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnDelete;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView _pageBtnSharingInfo;

    /**
     * Private, so instances only come from bind after all sixteen lookups succeeded; arguments are
     * stored as given, and their order must match the call at the end of bind.
     */
    private FragmentPreviewMediaBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.viewpager2.widget.ViewPager2 _pager, @NonNull android.widget.ProgressBar _progress, @NonNull android.view.View _gradientTop, @NonNull android.view.View _gradientBottom, @NonNull android.widget.FrameLayout _toolbarContainerLayout, @NonNull android.widget.LinearLayout _toolbar, @NonNull androidx.appcompat.widget.AppCompatImageView _backBtn, @NonNull androidx.appcompat.widget.AppCompatImageView _close, @NonNull android.widget.LinearLayout _toolbarBottom, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnShare, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnMoreFavorite, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnEdit, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnAddTo, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnRemoveFrom, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnDelete, @NonNull androidx.appcompat.widget.AppCompatImageView _pageBtnSharingInfo) {
        this.rootView = rootView;
        this._pager = _pager;
        this._progress = _progress;
        this._gradientTop = _gradientTop;
        this._gradientBottom = _gradientBottom;
        this._toolbarContainerLayout = _toolbarContainerLayout;
        this._toolbar = _toolbar;
        this._backBtn = _backBtn;
        this._close = _close;
        this._toolbarBottom = _toolbarBottom;
        this._pageBtnShare = _pageBtnShare;
        this._pageBtnMoreFavorite = _pageBtnMoreFavorite;
        this._pageBtnEdit = _pageBtnEdit;
        this._pageBtnAddTo = _pageBtnAddTo;
        this._pageBtnRemoveFrom = _pageBtnRemoveFrom;
        this._pageBtnDelete = _pageBtnDelete;
        this._pageBtnSharingInfo = _pageBtnSharingInfo;
    }

    /**
     * Returns the same FrameLayout bind received, not a copy or a new container.
     */
    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to place getRoot into a
     * hierarchy.
     */
    @NonNull
    public static FragmentPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while false defers
        // attaching to the addView below; with attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_preview_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required ID missing from the inflated layout surfaces here as the
        // NullPointerException thrown by bind.
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewMediaBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it still names the view whose lookup
        // returned null.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants, not the root, so _pager and all
            // the views after it must sit below rootView.
            id = R.id._pager;
            androidx.viewpager2.widget.ViewPager2 _pager = ViewBindings.findChildViewById(rootView, id);
            if (_pager == null) {
                break missingId;
            }
            id = R.id._progress;
            android.widget.ProgressBar _progress = ViewBindings.findChildViewById(rootView, id);
            if (_progress == null) {
                break missingId;
            }
            id = R.id._gradient_top;
            android.view.View _gradientTop = ViewBindings.findChildViewById(rootView, id);
            if (_gradientTop == null) {
                break missingId;
            }
            id = R.id._gradient_bottom;
            android.view.View _gradientBottom = ViewBindings.findChildViewById(rootView, id);
            if (_gradientBottom == null) {
                break missingId;
            }
            // Both _toolbar_container_layout and _toolbar are looked up from the root
            // independently; their nesting in the layout does not change the lookup, only that
            // each exists somewhere below rootView.
            id = R.id._toolbar_container_layout;
            android.widget.FrameLayout _toolbarContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (_toolbarContainerLayout == null) {
                break missingId;
            }
            id = R.id._toolbar;
            android.widget.LinearLayout _toolbar = ViewBindings.findChildViewById(rootView, id);
            if (_toolbar == null) {
                break missingId;
            }
            // The result is assigned to a typed local, so a view with this ID that is not an
            // AppCompatImageView fails with ClassCastException rather than a null check.
            id = R.id._back_btn;
            androidx.appcompat.widget.AppCompatImageView _backBtn = ViewBindings.findChildViewById(rootView, id);
            if (_backBtn == null) {
                break missingId;
            }
            id = R.id._close;
            androidx.appcompat.widget.AppCompatImageView _close = ViewBindings.findChildViewById(rootView, id);
            if (_close == null) {
                break missingId;
            }
            id = R.id._toolbar_bottom;
            android.widget.LinearLayout _toolbarBottom = ViewBindings.findChildViewById(rootView, id);
            if (_toolbarBottom == null) {
                break missingId;
            }
            // The seven lookups from here on differ only in ID; each is required, so a layout
            // variant omitting even one of them makes bind throw.
            id = R.id._page_btn_share;
            androidx.appcompat.widget.AppCompatImageView _pageBtnShare = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnShare == null) {
                break missingId;
            }
            id = R.id._page_btn_more_favorite;
            androidx.appcompat.widget.AppCompatImageView _pageBtnMoreFavorite = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnMoreFavorite == null) {
                break missingId;
            }
            id = R.id._page_btn_edit;
            androidx.appcompat.widget.AppCompatImageView _pageBtnEdit = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnEdit == null) {
                break missingId;
            }
            id = R.id._page_btn_add_to;
            androidx.appcompat.widget.AppCompatImageView _pageBtnAddTo = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnAddTo == null) {
                break missingId;
            }
            id = R.id._page_btn_remove_from;
            androidx.appcompat.widget.AppCompatImageView _pageBtnRemoveFrom = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnRemoveFrom == null) {
                break missingId;
            }
            id = R.id._page_btn_delete;
            androidx.appcompat.widget.AppCompatImageView _pageBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnDelete == null) {
                break missingId;
            }
            id = R.id._page_btn_sharing_info;
            androidx.appcompat.widget.AppCompatImageView _pageBtnSharingInfo = ViewBindings.findChildViewById(rootView, id);
            if (_pageBtnSharingInfo == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned a view; the cast throws
            // ClassCastException if the bound view is not a FrameLayout.
            return new FragmentPreviewMediaBinding((android.widget.FrameLayout) rootView, _pager, _progress, _gradientTop, _gradientBottom, _toolbarContainerLayout, _toolbar, _backBtn, _close, _toolbarBottom, _pageBtnShare, _pageBtnMoreFavorite, _pageBtnEdit, _pageBtnAddTo, _pageBtnRemoveFrom, _pageBtnDelete, _pageBtnSharingInfo);
        }
        // The resulting message has the form Missing required view with ID: package:id/name, for
        // example ending in id/_progress when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
