/*
 * Reacts to page changes in the document pager: it records the shown position on the fragment,
 * hides the actions panel, and logs a swipe event for each selection after the first.
 */
package app.ui.listeners2;

import androidx.paging.PagingDataAdapter;

import com.evsatro.evsatro.ui.docs.open.DocsOpenFragment;

import app.auth.listeners.AnalyticsHolder;

public final class DocsPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final DocsOpenFragment fragment;
    public int lastPosition;

    public DocsPageChangeListener(DocsOpenFragment docsOpenFragment) {
        this.fragment = docsOpenFragment;
        // -1 marks that no page has been selected yet.
        this.lastPosition = -1;
    }

    @Override // ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // The first selection is the initial page, not a swipe
        if (this.lastPosition != -1) {
            PagingDataAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                // Reaching this check before the fragment sets its adapter throws.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The event is only logged when the adapter's getItemCount() equals the fragment's documentCount.
            if (adapter.getItemCount() == this.fragment.getDocumentCount()) {
                AnalyticsHolder.INSTANCE.logEvent("documents_preview_swipe", null);
            }
        }
        // These steps run on every selection, whether or not the event was logged.
        this.fragment.setShowPosition(position);
        this.lastPosition = position;
        this.fragment.hideActionsPanel();
    }
}
