/*
 * Click handler that makes a CleanerSelectFragment navigate back through navigateBackSafely. Both
 * branches of the switch run the same steps, so every kind value gives the same result.
 */
package app.selection;

import android.view.View;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.cleaner.select.CleanerSelectFragment;

public final class CleanerSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final CleanerSelectFragment fragment;

    public CleanerSelectClickListener(CleanerSelectFragment cleanerSelectFragment, int kind) {
        this.kind = kind;
        this.fragment = cleanerSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                // checkNotNullParameter throws when the fragment reference is null, so navigation
                // is never attempted on a missing fragment.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.navigateBackSafely();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.navigateBackSafely();
                return;
        }
    }
}
