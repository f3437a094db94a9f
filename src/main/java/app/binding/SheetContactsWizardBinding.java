/*
 * Binds the views of the sheet_contacts_wizard layout so callers reach them as typed fields. Both
 * inflate overloads create the layout's root and pass it to bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when all seven are found. The first id
 * not found stops the search and becomes a NullPointerException naming that resource, so a layout
 * missing a view fails when it is bound, not on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_contacts_wizard. */
public final class SheetContactsWizardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView monthlyOption;

    @NonNull
    public final LinearLayout dailyOption;

    @NonNull
    public final LinearLayout toggleLater;

    @NonNull
    public final SwitchCompat checkBox;

    @NonNull
    public final Button actionButton;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
     * binding's lifetime.
     */
    private SheetContactsWizardBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView monthlyOption, @NonNull LinearLayout dailyOption, @NonNull LinearLayout toggleLater, @NonNull SwitchCompat checkBox, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.monthlyOption = monthlyOption;
        this.dailyOption = dailyOption;
        this.toggleLater = toggleLater;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetContactsWizardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetContactsWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the root's layout params still come from parent, then
        // adds it by hand only when asked. Either way bind receives the layout's root rather than
        // the parent.
        View root = inflater.inflate(R.layout.sheet_contacts_wizard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetContactsWizardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id holding the first one
        // missing. With title found but subtitle absent, id is R.id.subtitle and the message names
        // it.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.monthly_option;
            TextView monthlyOption = ViewBindings.findChildViewById(rootView, id);
            if (monthlyOption == null) {
                break missingId;
            }
            id = R.id.daily_option;
            LinearLayout dailyOption = ViewBindings.findChildViewById(rootView, id);
            if (dailyOption == null) {
                break missingId;
            }
            id = R.id.toggle_later;
            LinearLayout toggleLater = ViewBindings.findChildViewById(rootView, id);
            if (toggleLater == null) {
                break missingId;
            }
            id = R.id.check_box;
            SwitchCompat checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new SheetContactsWizardBinding((View) rootView, title, subtitle, monthlyOption, dailyOption, toggleLater, checkBox, actionButton);
        }
        // getResourceName gives the full package:type/entry form of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
