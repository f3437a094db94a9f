/*
 * Callable that switches auto-upload on through the fragment's setter.
 */
package com.evsatro.evsatro.ui.more.settings

internal class EnableAutoUploadAction(private val fragment: SettingsFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.setAutoUploadEnabled(true)
    }
}
