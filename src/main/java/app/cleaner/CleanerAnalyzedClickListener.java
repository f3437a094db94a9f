/*
 * Click listener tied to one fragment and one cleaner type, with mode choosing the behaviour. In
 * mode 0 it opens the cleaner details destination and passes the type as the "cleanerType"
 * argument. In any other mode it forwards the click to that type's checkbox, so clicking a row
 * acts like clicking its checkbox.
 */
package app.cleaner;

import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.cleaner.CleanerAnalyzedFragment;
import com.evsatro.sdk.cleaner.data.CleanerType;

import kotlin.Pair;

import kotlin.jvm.internal.PropertyReference;
import androidx.navigation.fragment.NavHostFragment;

public final class CleanerAnalyzedClickListener implements View.OnClickListener {
    public final int mode;
    public final CleanerAnalyzedFragment fragment;
    public final CleanerType cleanerType;

    public CleanerAnalyzedClickListener(CleanerAnalyzedFragment cleanerAnalyzedFragment, CleanerType cleanerType, int mode) {
        this.mode = mode;
        this.fragment = cleanerAnalyzedFragment;
        this.cleanerType = cleanerType;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CleanerAnalyzedFragment cleanerAnalyzedFragment = this.fragment;
        CleanerType cleanerType = this.cleanerType;
        switch (mode) {
            case 0:
                // Both captured values are checked before use, so a null fragment or type fails
                // with an exception instead of navigating.
                Intrinsics.checkNotNullParameter(cleanerAnalyzedFragment, "this$0");
                Intrinsics.checkNotNullParameter(cleanerType, "$type");
                NavHostFragment.findNavController(cleanerAnalyzedFragment).navigate(R.id.navigation_cleaner_details, BundleKt.bundleOf(new Pair("cleanerType", cleanerType)), null);
                return;
            default:
                Intrinsics.checkNotNullParameter(cleanerAnalyzedFragment, "this$0");
                Intrinsics.checkNotNullParameter(cleanerType, "$type");
                // getCheckBox may return null for a type with no checkbox; the click is then
                // dropped silently.
                View checkBox = cleanerAnalyzedFragment.getCheckBox(cleanerType);
                if (checkBox != null) {
                    // callOnClick runs the checkbox's own click listener, so the toggle logic
                    // lives in one place and is not duplicated here.
                    checkBox.callOnClick();
                    return;
                }
                return;
        }
    }
}
