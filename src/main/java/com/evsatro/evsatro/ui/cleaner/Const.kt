package com.evsatro.evsatro.ui.cleaner

/** Texts of the cleaning progress screen (CleanerCleaningFragment formats them). */
internal object Const {
    /** Two words: a subject and its state. */
    const val STRING_TEMPLATE = "%s %s"
    const val COMPLETED = "Completed"
    const val CLEANED = "Cleaned"
    const val SUCCESSFULLY = "Successfully"
    /** The cleaned size, formatted. */
    const val CLEANED_TOTAL_SIZE = "%s cleaned"
    /** The cleaned size of photos already kept in the cloud, formatted. */
    const val SCREENS_SIZE_CLEANED = "%s of photos cleaned"

    object CLEANER {
        const val QUICK_CLEANER = "Quick cleaner"
    }
}
