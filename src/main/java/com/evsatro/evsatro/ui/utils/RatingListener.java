/*
 * Handles a rating chosen on a CustomReviewBottomSheet: it logs the rating, closes the sheet, and
 * saves the rating's ordinal with the source on an IO coroutine. Ratings with an ordinal above 3
 * open the success review sheet. Lower ones open the status screen under the profile tab, but only
 * when the sheet's activity is a NavActivity and ensureLoggedIn returns true.
 */
package com.evsatro.evsatro.ui.utils;

import app.support.AppHelper;

import kotlinx.coroutines.BuildersKt;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.CustomReviewBottomSheet;
import com.evsatro.evsatro.ui.NavActivity;
import com.evsatro.evsatro.ui.view.EmojiRatingBar;
import com.evsatro.evsatro.ui.view.UiMarker;
import com.evsatro.evsatro.work.Prefs2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class RatingListener implements UiMarker {
    public final CustomReviewBottomSheet sheet;
    public final String source;

    public RatingListener(CustomReviewBottomSheet sheet, String source) {
        this.sheet = sheet;
        this.source = source;
    }

    @Override
    public final void onRateStatusChanged(EmojiRatingBar.RateStatus rateStatus) {
        AppUtils.logInfo("REVIEW_TAG", "User rated the app with status " + rateStatus.name());
        sheet.dismiss();
        int ordinal = rateStatus.ordinal();
        // The save runs in a new scope on the IO dispatcher and is not awaited, so the navigation
        // below does not wait for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>) (scope, continuation) ->
                        ReviewHelperKt.tryToUpdateUserSettings(source, ordinal, continuation));
        EmojiRatingBar.RateStatus emptyStatus = EmojiRatingBar.RateStatus.EMPTY;
        // The split follows RateStatus declaration order: ordinals 0 to 3 take the feedback path.
        if (rateStatus.ordinal() > 3) {
            AppHelper.showCustomReviewSheet(CustomReviewViewType.SUCCESS_RATE, source);
        } else {
            // When the sheet's activity is not a NavActivity or is null, a low rating leads
            // nowhere further.
            FragmentActivity activity = sheet.getActivity();
            NavActivity navActivity = activity instanceof NavActivity ? (NavActivity)activity : null;
            if (navActivity != null) {
                AppUtils.logInfo("NavActivity", "navigateToFeedback");
                if (UiExtensionsKt.ensureLoggedIn(navActivity)) {
                    // If the profile tab was the last one opened, the status screen is pushed
                    // inside it; otherwise the profile tab is selected with the status screen as
                    // its destination.
                    if (Prefs2.getLastOpenedFragment() == NavActivity.Companion.tabIndexOf(R.id.profile_fragment)) {
                        navActivity.navigateToNestedDest(R.id.status_fragment, -1, null);
                    } else {
                        navActivity.selectTab(R.id.profile_fragment, R.id.status_fragment, -1, null);
                    }
                }
            }
        }

    }
}
