/*
 * Binds the fragment_files_home layout to its single ViewPager2, so the caller can set up pages on
 * it without a lookup. Control goes from either inflate overload into bind, which builds the
 * instance only if the pager is found and throws otherwise. getRoot returns the view passed to
 * bind.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_files_home (the two pages of the Files tab). */
public final class FragmentFilesHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentFilesHomeBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilesHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; any attaching happens below, and it requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_files_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesHomeBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup, so a miss always reports view_pager.
        missingId: {
            id = R.id.view_pager;
            // Assignment to ViewPager2 throws ClassCastException if the view with this ID is of
            // another class.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast to View is a no-op, since rootView already has that type.
            return new FragmentFilesHomeBinding((View) rootView, viewPager);
        }
        // Builds the exception text from the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
