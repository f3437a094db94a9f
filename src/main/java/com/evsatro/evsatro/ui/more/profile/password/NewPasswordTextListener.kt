/*
 * Stores new-password edits on the fragment and resets an ERROR input state to DEFAULT once the
 * text changes.
 */
package com.evsatro.evsatro.ui.more.profile.password

internal class NewPasswordTextListener(private val fragment: ChangePasswordFragment) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        // Callbacks with unchanged text are ignored, so an error shown for that text stays.
        if (text != fragment.newPasswordText) {
            fragment.newPasswordText = text
            if (fragment.newInputState == ChangePasswordFragment.InputState.ERROR)
                fragment.newInputState = ChangePasswordFragment.InputState.DEFAULT
        }
    }
}
