package com.evsatro.evsatro.ui.utils

/**
 * What the review sheet asks: EMOJI asks for a rating, SUCCESS_RATE follows a good rating with a
 * store invitation, RATE_APP_ONLY only invites to rate in the store.
 */
enum class CustomReviewViewType {
    EMOJI,
    SUCCESS_RATE,
    RATE_APP_ONLY
}
