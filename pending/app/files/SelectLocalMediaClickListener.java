/*
 * Handles clicks on the local media picker: kind 0 just navigates back, any other kind first
 * publishes the fragment's selected items to another screen's saved state and then navigates back.
 */
package app.files;

import android.view.View;

import androidx.lifecycle.d0_2;
import androidx.navigation.c_2;

import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment;

import reflect.KProperty;

import checks.Intrinsics;

import util.DbCursorUtil;

public final class SelectLocalMediaClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectLocalMediaFragment fragment;

    public SelectLocalMediaClickListener(SelectLocalMediaFragment selectLocalMediaFragment, int i) {
        this.kind = i;
        this.fragment = selectLocalMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        d0_2 savedStateHandle;
        int i = this.kind;
        SelectLocalMediaFragment selectLocalMediaFragment = this.fragment;
        KProperty[] kPropertyArr = SelectLocalMediaFragment.propertyDelegates;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter("this$0", selectLocalMediaFragment);
                selectLocalMediaFragment.navigateBackSafely();
                break;
            default:
                Intrinsics.checkNotNullParameter("this$0", selectLocalMediaFragment);
                // The selection is stored under selected_media_files_result only when n() returns
                // an entry and its e() is non-null; navigating back happens either way, so without
                // an entry the result is dropped.
                c_2 backStackEntry = DbCursorUtil.findNavController(selectLocalMediaFragment).n();
                if (backStackEntry != null && (savedStateHandle = backStackEntry.e()) != null) {
                    savedStateHandle.e("selected_media_files_result", kotlin.collections.d_2.M0(selectLocalMediaFragment.selectedItems));
                }
                selectLocalMediaFragment.navigateBackSafely();
                break;
        }
    }
}
