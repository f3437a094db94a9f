/*
 * Binds the fragment_more_home layout: a CircularProgressBar, two TextViews, a ViewPager2 with a
 * TabLayout, and twelve Buttons, each exposed as a public final field. Either inflate overload
 * inflates the layout and passes the result to bind; bind also works on a tree inflated elsewhere.
 * bind resolves all seventeen views in declaration order and calls the private constructor only
 * when every lookup succeeds, so each field is non-null for the object's whole lifetime.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CircularProgressBar;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout fragment_more_home. */
public final class FragmentMoreHomeBinding implements ViewBinding {
    /**
     * The exact view given to bind, returned unchanged by getRoot. The other fields are its
     * descendants.
     */
    @NonNull
    private final View rootView;

    /**
     * This is the app's own CircularProgressBar type. If the view with this id is some other
     * class, bind fails with a ClassCastException at the assignment instead of the missing-view
     * exception.
     */
    @NonNull
    public final CircularProgressBar cpbPercent;

    @NonNull
    public final TextView tvStoragePercent;

    @NonNull
    public final TextView tvStorageUsed;

    @NonNull
    public final Button btnManagePlan;

    @NonNull
    public final Button btnUpgrade;

    /**
     * The binding only finds the pager and the tab row and does not connect them. Any pairing
     * between them is left to the caller.
     */
    @NonNull
    public final ViewPager2 vpBanners;

    @NonNull
    public final TabLayout tabsIndicator;

    @NonNull
    public final Button btnSubscriptionAndBilling;

    @NonNull
    public final Button btnSettings;

    @NonNull
    public final Button btnContacts;

    @NonNull
    public final Button btnCleaner;

    @NonNull
    public final Button btnNotifications;

    @NonNull
    public final Button btnImport;

    @NonNull
    public final Button btnHelpAndFeedback;

    @NonNull
    public final Button btnAbout;

    @NonNull
    public final Button btnLegal;

    @NonNull
    public final Button btnSignOut;

    /**
     * The constructor is private and only bind calls it, which is what guarantees that no field is
     * ever null.
     */
    private FragmentMoreHomeBinding(@NonNull View rootView, @NonNull CircularProgressBar cpbPercent, @NonNull TextView tvStoragePercent, @NonNull TextView tvStorageUsed, @NonNull Button btnManagePlan, @NonNull Button btnUpgrade, @NonNull ViewPager2 vpBanners, @NonNull TabLayout tabsIndicator, @NonNull Button btnSubscriptionAndBilling, @NonNull Button btnSettings, @NonNull Button btnContacts, @NonNull Button btnCleaner, @NonNull Button btnNotifications, @NonNull Button btnImport, @NonNull Button btnHelpAndFeedback, @NonNull Button btnAbout, @NonNull Button btnLegal, @NonNull Button btnSignOut) {
        this.rootView = rootView;
        this.cpbPercent = cpbPercent;
        this.tvStoragePercent = tvStoragePercent;
        this.tvStorageUsed = tvStorageUsed;
        this.btnManagePlan = btnManagePlan;
        this.btnUpgrade = btnUpgrade;
        this.vpBanners = vpBanners;
        this.tabsIndicator = tabsIndicator;
        this.btnSubscriptionAndBilling = btnSubscriptionAndBilling;
        this.btnSettings = btnSettings;
        this.btnContacts = btnContacts;
        this.btnCleaner = btnCleaner;
        this.btnNotifications = btnNotifications;
        this.btnImport = btnImport;
        this.btnHelpAndFeedback = btnHelpAndFeedback;
        this.btnAbout = btnAbout;
        this.btnLegal = btnLegal;
        this.btnSignOut = btnSignOut;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The inflated root therefore has no parent to build layout
     * parameters from, and it is returned detached.
     */
    @NonNull
    public static FragmentMoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the view is attached only by the explicit addView
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_more_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreHomeBinding bind(@NonNull View rootView) {
        int id;
        // The same breakout pattern as the other bindings. For example, if both btnCleaner and
        // btnSignOut were missing, id would still hold R.id.btnCleaner at the break, and only that
        // id would be reported.
        missingId: {
            id = R.id.cpbPercent;
            // findChildViewById searches the children of rootView and their subtrees, so a view id
            // set on rootView itself is never matched.
            CircularProgressBar cpbPercent = ViewBindings.findChildViewById(rootView, id);
            if (cpbPercent == null) {
                break missingId;
            }
            id = R.id.tvStoragePercent;
            TextView tvStoragePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvStoragePercent == null) {
                break missingId;
            }
            id = R.id.tvStorageUsed;
            TextView tvStorageUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageUsed == null) {
                break missingId;
            }
            id = R.id.btnManagePlan;
            Button btnManagePlan = ViewBindings.findChildViewById(rootView, id);
            if (btnManagePlan == null) {
                break missingId;
            }
            id = R.id.btnUpgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }
            // The lookups run in field order. A layout edit that drops any one of these ids makes
            // every bind call on that layout throw.
            id = R.id.vpBanners;
            ViewPager2 vpBanners = ViewBindings.findChildViewById(rootView, id);
            if (vpBanners == null) {
                break missingId;
            }
            id = R.id.tabsIndicator;
            TabLayout tabsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabsIndicator == null) {
                break missingId;
            }
            id = R.id.btnSubscriptionAndBilling;
            Button btnSubscriptionAndBilling = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscriptionAndBilling == null) {
                break missingId;
            }
            id = R.id.btnSettings;
            Button btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.btnContacts;
            Button btnContacts = ViewBindings.findChildViewById(rootView, id);
            if (btnContacts == null) {
                break missingId;
            }
            id = R.id.btnCleaner;
            Button btnCleaner = ViewBindings.findChildViewById(rootView, id);
            if (btnCleaner == null) {
                break missingId;
            }
            id = R.id.btnNotifications;
            Button btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }
            id = R.id.btnImport;
            Button btnImport = ViewBindings.findChildViewById(rootView, id);
            if (btnImport == null) {
                break missingId;
            }
            id = R.id.btnHelpAndFeedback;
            Button btnHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpAndFeedback == null) {
                break missingId;
            }
            id = R.id.btnAbout;
            Button btnAbout = ViewBindings.findChildViewById(rootView, id);
            if (btnAbout == null) {
                break missingId;
            }
            id = R.id.btnLegal;
            Button btnLegal = ViewBindings.findChildViewById(rootView, id);
            if (btnLegal == null) {
                break missingId;
            }
            id = R.id.btnSignOut;
            Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
            if (btnSignOut == null) {
                break missingId;
            }
            // This is reached only after all seventeen lookups have returned non-null views.
            return new FragmentMoreHomeBinding((View) rootView, cpbPercent, tvStoragePercent, tvStorageUsed, btnManagePlan, btnUpgrade, vpBanners, tabsIndicator, btnSubscriptionAndBilling, btnSettings, btnContacts, btnCleaner, btnNotifications, btnImport, btnHelpAndFeedback, btnAbout, btnLegal, btnSignOut);
        }
        // id holds the first id that failed. getResourceName turns it into its package:type/entry
        // form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
