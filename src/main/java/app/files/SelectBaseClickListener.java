/*
 * Dispatches a click on a selection screen to one of three fragment actions chosen by kind: 0
 * confirms, 1 exits selection, and any other value returns the current selected result.
 */
package app.files;

import android.view.View;

import com.evsatro.evsatro.ui.files.select.SelectBaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SelectBaseClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectBaseFragment fragment;

    public SelectBaseClickListener(SelectBaseFragment selectBaseFragment, int i) {
        this.kind = i;
        this.fragment = selectBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SelectBaseFragment selectBaseFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = SelectBaseFragment.DEFAULT_COUNT;
                // Each branch throws if the fragment reference is null before calling into it.
                Intrinsics.checkNotNullParameter(selectBaseFragment, "this$0");
                selectBaseFragment.confirm();
                break;
            case 1:
                int i3 = SelectBaseFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(selectBaseFragment, "this$0");
                selectBaseFragment.exitSelection();
                break;
            default:
                int i4 = SelectBaseFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(selectBaseFragment, "this$0");
                // getSelectedResult is read at click time, so the result reflects the selection
                // when the button is pressed.
                selectBaseFragment.returnResult(selectBaseFragment.getSelectedResult());
                break;
        }
    }
}
