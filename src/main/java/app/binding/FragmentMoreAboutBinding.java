/*
 * Holds typed references to the views of the About page of the More section, including three
 * nested DividerLineBinding instances, and builds them from an inflated layout. The inflate
 * overloads create the tree and call bind, which looks up eleven ids in layout order, from toolbar
 * to cacheSizeText. Each divider's view is checked for null and then wrapped by
 * DividerLineBinding.bind before the next lookup. The first missing view ends the search and
 * becomes a NullPointerException naming its id. Otherwise the private constructor stores all
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_more_about. */
public final class FragmentMoreAboutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final Button licensesButton;

    @NonNull
    public final Button privacyButton;

    /**
     * Binding built by DividerLineBinding.bind from the view with id privacyDivider, so the views
     * inside that divider are reached through this object; termsDivider and faqDivider follow the
     * same pattern.
     */
    @NonNull
    public final DividerLineBinding privacyDivider;

    @NonNull
    public final Button termsButton;

    @NonNull
    public final DividerLineBinding termsDivider;

    @NonNull
    public final Button faqButton;

    @NonNull
    public final DividerLineBinding faqDivider;

    @NonNull
    public final Button clearCacheButton;

    @NonNull
    public final TextView cacheSizeText;

    /**
     * Reached only from bind once all eleven lookups succeeded, so every stored reference, nested
     * bindings included, is non-null.
     */
    private FragmentMoreAboutBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView versionText, @NonNull Button licensesButton, @NonNull Button privacyButton, @NonNull DividerLineBinding privacyDivider, @NonNull Button termsButton, @NonNull DividerLineBinding termsDivider, @NonNull Button faqButton, @NonNull DividerLineBinding faqDivider, @NonNull Button clearCacheButton, @NonNull TextView cacheSizeText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.licensesButton = licensesButton;
        this.privacyButton = privacyButton;
        this.privacyDivider = privacyDivider;
        this.termsButton = termsButton;
        this.termsDivider = termsDivider;
        this.faqButton = faqButton;
        this.faqDivider = faqDivider;
        this.clearCacheButton = clearCacheButton;
        this.cacheSizeText = cacheSizeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below, so a true attachToParent
        // with a null parent fails in addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_more_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreAboutBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on failure it names the first missing view, for example
        // R.id.termsButton if the lookups before it succeeded.
        int id;
        // Any null result breaks out of this labeled block, skipping the rest of the lookups and
        // the constructor call.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.licensesButton;
            Button licensesButton = ViewBindings.findChildViewById(rootView, id);
            if (licensesButton == null) {
                break missingId;
            }
            id = R.id.privacyButton;
            Button privacyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }
            id = R.id.privacyDivider;
            // Looked up as a plain View because it is only passed on to DividerLineBinding.bind,
            // which builds the typed nested binding.
            View privacyDividerView = ViewBindings.findChildViewById(rootView, id);
            if (privacyDividerView == null) {
                break missingId;
            }
            // Called only after the null check above. An exception thrown inside
            // DividerLineBinding.bind leaves this method directly and does not pass through the
            // missing-id message below.
            DividerLineBinding privacyDivider = DividerLineBinding.bind(privacyDividerView);
            id = R.id.termsButton;
            Button termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }
            id = R.id.termsDivider;
            View termsDividerView = ViewBindings.findChildViewById(rootView, id);
            if (termsDividerView == null) {
                break missingId;
            }
            DividerLineBinding termsDivider = DividerLineBinding.bind(termsDividerView);
            id = R.id.faqButton;
            Button faqButton = ViewBindings.findChildViewById(rootView, id);
            if (faqButton == null) {
                break missingId;
            }
            id = R.id.faqDivider;
            View faqDividerView = ViewBindings.findChildViewById(rootView, id);
            if (faqDividerView == null) {
                break missingId;
            }
            DividerLineBinding faqDivider = DividerLineBinding.bind(faqDividerView);
            id = R.id.clearCacheButton;
            Button clearCacheButton = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheButton == null) {
                break missingId;
            }
            id = R.id.cacheSizeText;
            TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
            if (cacheSizeText == null) {
                break missingId;
            }
            return new FragmentMoreAboutBinding((View) rootView, toolbar, versionText, licensesButton, privacyButton, privacyDivider, termsButton, termsDivider, faqButton, faqDivider, clearCacheButton, cacheSizeText);
        }
        // Only reached through a break, so id holds the first view not found; its full resource
        // name, package:id/entry, becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
