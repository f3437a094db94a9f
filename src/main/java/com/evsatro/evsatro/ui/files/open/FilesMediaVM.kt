package com.evsatro.evsatro.ui.files.open

import androidx.lifecycle.ViewModel

/**
 * Adds no state or behaviour beyond ViewModel.
 */
class FilesMediaVM : ViewModel()
