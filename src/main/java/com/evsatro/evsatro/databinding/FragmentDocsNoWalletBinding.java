/*
 * Binds the fragment_docs_no_wallet layout, keeping a pager, a page indicator and a button in
 * final fields. Both inflate overloads end in bind. bind checks the three ids in order and throws
 * on the first absent one, so a built instance holds all three views.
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

/** View binding of layout fragment_docs_no_wallet; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsNoWalletBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * The pager and the page indicator are separate lookups, and this binding does not connect
     * them, so any pairing of indicator and pager happens outside this class.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 createDwPager;

    @NonNull
    public final com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator;

    @NonNull
    public final android.widget.Button button;

    private FragmentDocsNoWalletBinding(@NonNull android.view.View rootView, @NonNull androidx.viewpager2.widget.ViewPager2 createDwPager, @NonNull com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator, @NonNull android.widget.Button button) {
        this.rootView = rootView;
        this.createDwPager = createDwPager;
        this.pageIndicator = pageIndicator;
        this.button = button;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsNoWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsNoWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens by hand so that bind always
        // gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_docs_no_wallet, parent, false);
        // Passing true for attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsNoWalletBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id the error names: when several views are missing, only
            // the first absent one is reported.
            id = R.id.create_dw_pager;
            androidx.viewpager2.widget.ViewPager2 createDwPager = ViewBindings.findChildViewById(rootView, id);
            if (createDwPager == null) {
                break missingId;
            }
            id = R.id.page_indicator;
            com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            id = R.id.button;
            android.widget.Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed.
            return new FragmentDocsNoWalletBinding((android.view.View) rootView, createDwPager, pageIndicator, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
