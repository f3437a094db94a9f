/*
 * Binds the theme settings layout, exposing three rows, a SwitchCompat, a divider and two icons as
 * public final fields set once. inflate builds fragment_theme's layout from fragment_more_theme
 * and passes the root to bind. bind looks up the seven views in a fixed order. It either returns a
 * binding holding all of them or throws naming the first id it could not find.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_more_theme. */
public final class FragmentMoreThemeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout switchRow;

    @NonNull
    public final SwitchCompat themeSwitch;

    @NonNull
    public final View switchRowDivider;

    @NonNull
    public final LinearLayout lightRow;

    @NonNull
    public final ImageView lightIcon;

    @NonNull
    public final LinearLayout autoRow;

    @NonNull
    public final ImageView darkIcon;

    private FragmentMoreThemeBinding(@NonNull View rootView, @NonNull LinearLayout switchRow, @NonNull SwitchCompat themeSwitch, @NonNull View switchRowDivider, @NonNull LinearLayout lightRow, @NonNull ImageView lightIcon, @NonNull LinearLayout autoRow, @NonNull ImageView darkIcon) {
        this.rootView = rootView;
        this.switchRow = switchRow;
        this.themeSwitch = themeSwitch;
        this.switchRowDivider = switchRowDivider;
        this.lightRow = lightRow;
        this.lightIcon = lightIcon;
        this.autoRow = autoRow;
        this.darkIcon = darkIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attach false gives the root the parent's layout params
        // and returns the root itself. The separate addView then attaches it only when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_more_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreThemeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id it is about to search for before calling findChildViewById. When
        // a lookup returns null, the break leaves id holding exactly that missing view's id, which
        // the code after the block turns into the error message.
        missingId: {
            // Lookups run in this fixed order and the first null breaks out. If both switchRow and
            // lightRow were absent, only switchRow would be reported and lightRow would never be
            // searched.
            id = R.id.switchRow;
            LinearLayout switchRow = ViewBindings.findChildViewById(rootView, id);
            if (switchRow == null) {
                break missingId;
            }
            id = R.id.themeSwitch;
            SwitchCompat themeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (themeSwitch == null) {
                break missingId;
            }
            id = R.id.switchRowDivider;
            View switchRowDivider = ViewBindings.findChildViewById(rootView, id);
            if (switchRowDivider == null) {
                break missingId;
            }
            id = R.id.lightRow;
            LinearLayout lightRow = ViewBindings.findChildViewById(rootView, id);
            if (lightRow == null) {
                break missingId;
            }
            id = R.id.lightIcon;
            ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
            if (lightIcon == null) {
                break missingId;
            }
            id = R.id.autoRow;
            LinearLayout autoRow = ViewBindings.findChildViewById(rootView, id);
            if (autoRow == null) {
                break missingId;
            }
            id = R.id.darkIcon;
            ImageView darkIcon = ViewBindings.findChildViewById(rootView, id);
            if (darkIcon == null) {
                break missingId;
            }
            // This line is reached only when all seven lookups found a view, so every field is
            // non-null. The cast to View is only a widening.
            return new FragmentMoreThemeBinding((View) rootView, switchRow, themeSwitch, switchRowDivider, lightRow, lightIcon, autoRow, darkIcon);
        }
        // getResourceName turns the stored integer into a name of the form package:id/entry, such
        // as package:id/darkIcon, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
