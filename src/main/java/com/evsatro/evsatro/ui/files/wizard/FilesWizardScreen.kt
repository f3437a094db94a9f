package com.evsatro.evsatro.ui.files.wizard

/** The two screens of the files wizard: the animated tour first, then the closing step. */
enum class FilesWizardScreen {
    MAIN,
    DOCUMENTS_STEP,
}
