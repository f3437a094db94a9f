/*
 * Click listener tied to one review bottom sheet, with a button index fixed at construction that
 * picks the action on each click.
 */
package app.ui.events;

import android.view.View;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.CustomReviewBottomSheet;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * Index 0 marks the rating as submitted and opens the store before dismissing the sheet. Every
 * other index only dismisses it.
 */
public final class ReviewSheetClickListener implements View.OnClickListener {
    public final int index;
    public final CustomReviewBottomSheet sheet;

    public ReviewSheetClickListener(CustomReviewBottomSheet customReviewBottomSheet, int index) {
        this.index = index;
        this.sheet = customReviewBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int buttonIndex = this.index;
        CustomReviewBottomSheet customReviewBottomSheet = this.sheet;
        switch (buttonIndex) {
            case 0:
                // The flag is set first, so it is already true when the store opens and the sheet
                // is dismissed.
                customReviewBottomSheet.setRatingSubmitted(true);
                // The store is opened with the application object, not the sheet's own context.
                UiExtensionsKt.goToStore(AppHelpers.getApp());
                customReviewBottomSheet.dismissAllowingStateLoss();
                return;
            default:
                // Dismissing with state loss allowed avoids an exception if the host state is
                // already saved.
                customReviewBottomSheet.dismissAllowingStateLoss();
                return;
        }
    }
}
