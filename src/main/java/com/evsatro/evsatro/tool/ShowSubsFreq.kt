package com.evsatro.evsatro.tool

/**
 * How often the subscriptions screen is offered to an unpaid user: every start, after each
 * sign-in, once a day, or never. Stored by ordinal in the prefs.
 */
enum class ShowSubsFreq {
    ALWAYS,
    LOGIN,
    DAILY,
    NEVER
}
