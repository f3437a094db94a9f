/*
 * Hides the system bars again whenever they become visible, by calling hideSystemUi on the
 * fragment it was built with. The type selects which fragment class is assumed: 0 means
 * DocsOpenFragment, and every other value, 1 included, means FlashbacksFragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.docs.open.DocsOpenFragment;
import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksFragment;

public final class FragmentVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    // 0: DocsOpenFragment, 1: FilesMediaFragment, otherwise: FlashbacksFragment
    public final int type;

    public final BaseFragment fragment;

    /**
     * The fragment passed must be of the class the type selects, or the first callback throws
     * ClassCastException.
     */
    public FragmentVisibilityListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        switch (type) {
            case 0:
                DocsOpenFragment docsOpenFragment = (DocsOpenFragment) baseFragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(docsOpenFragment, "this$0");
                // SYSTEM_UI_FLAG_VISIBLE is 0, so this fires only when no hide flags remain set,
                // and other changes are ignored.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    docsOpenFragment.hideSystemUi();
                    return;
                }
                return;
            // Type 1 was the files media viewer, which shows its own panels again instead.
            default:
                FlashbacksFragment flashbacksFragment = (FlashbacksFragment) baseFragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flashbacksFragment, "this$0");
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    flashbacksFragment.hideSystemUi();
                    return;
                }
                return;
        }
    }
}
