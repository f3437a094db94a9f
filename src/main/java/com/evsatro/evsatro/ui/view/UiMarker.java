package com.evsatro.evsatro.ui.view;

/**
 * Hears the rating an EmojiRatingBar settles on.
 */
public interface UiMarker {
    void onRateStatusChanged(EmojiRatingBar.RateStatus rateStatus);
}
