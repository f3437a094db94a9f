/*
 * Binds a view made of a header, three icons, two rows and three dividers. bind looks up nine
 * child ids in a fixed order and stores each found view in a public field. The root is cast to
 * LinearLayoutCompat, kept private, and exposed through getRoot. At the first id that yields null,
 * bind stops, does not look up the later ids, and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;

public final class ThreeRowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Filled from the view with id headerRow.
     */
    @NonNull
    public final LinearLayoutCompat header;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final LinearLayoutCompat row1;

    @NonNull
    public final AppCompatImageView icon2;

    /**
     * Filled from id divider2, which bind looks up after icon2 and before row2.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayoutCompat row2;

    @NonNull
    public final AppCompatImageView icon3;

    /**
     * Filled from id footerDivider, the last id bind checks.
     */
    @NonNull
    public final View footer;
    @NonNull
    private final LinearLayoutCompat rootView;


    /**
     * Stores each view as given. Only bind checks that the views exist.
     */
    public ThreeRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat header,@NonNull View headerDivider,@NonNull AppCompatImageView icon1,@NonNull LinearLayoutCompat row1,@NonNull AppCompatImageView icon2,@NonNull View divider,@NonNull LinearLayoutCompat row2,@NonNull AppCompatImageView icon3,@NonNull View footer) {
        this.rootView = rootView;
        this.header = header;
        this.headerDivider = headerDivider;
        this.icon1 = icon1;
        this.row1 = row1;
        this.icon2 = icon2;
        this.divider = divider;
        this.row2 = row2;
        this.icon3 = icon3;
        this.footer = footer;
    }

    @NonNull
    public static ThreeRowBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw names the failing id. If row1 is missing, header,
        // headerDivider and icon1 are found, id stays R.id.row1, and icon2 onward are never looked
        // up.
        int id;
        missingId: {
            id = R.id.headerRow;
            LinearLayoutCompat header = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerDivider;
            // Kept as a plain View, so any view type is accepted. The same holds for divider2 and
            // footerDivider.
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.icon1;
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.row1;
            LinearLayoutCompat row1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.row2;
            LinearLayoutCompat row2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // the root has to be a LinearLayoutCompat
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            // Reached only when all nine lookups succeeded.
            return new ThreeRowBinding(root, header, headerDivider, icon1,
                    row1, icon2, divider, row2, icon3, footer);
        }

        // Reached only through a break, with id set to the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
