package com.evsatro.cloudikecontacts.core.competition

/**
 * Whether this app may run contact backups while a competing app is installed. UNKNOWN until the
 * analyzer has checked.
 */
enum class CompetitionStatus {
    UNKNOWN,
    GRANTED,
    DENIED,
}
