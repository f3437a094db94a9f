/*
 * Waits for its h_2 manager to report a view through v for the one fragment given at construction.
 * It then passes itself to manager.k0 and adds that view to the stored FrameLayout via
 * PagerHelper.addViewToContainer; views of other fragments are ignored.
 */
package pager;

import X7.k_2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.h_2;

public final class ContainerViewCallback extends k_2 {

    public final PagerHelper owner;

    public final androidx.fragment.app.d_2 fragmentManager;

    public final FrameLayout container;

    public ContainerViewCallback(final PagerHelper pagerHelper, final androidx.fragment.app.d_2 fragment, final FrameLayout frameLayout) {
        owner = pagerHelper;
        fragmentManager = fragment;
        container = frameLayout;
    }

    @Override
    public final void v(final h_2 manager, final androidx.fragment.app.d_2 fragment, final View view) {
        if (fragment == fragmentManager) {
            manager.k0(this);
            owner.getClass();
            PagerHelper.addViewToContainer(view, container);
        }
    }
}
