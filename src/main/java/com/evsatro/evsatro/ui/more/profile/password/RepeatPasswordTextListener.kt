/*
 * Stores repeat-password edits on the fragment and resets an ERROR input state to DEFAULT when the
 * text actually changes.
 */
package com.evsatro.evsatro.ui.more.profile.password

internal class RepeatPasswordTextListener(private val fragment: ChangePasswordFragment) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        // An identical repeated callback is skipped, so an error shown for unchanged text remains
        // visible.
        if (text != fragment.repeatPasswordText) {
            fragment.repeatPasswordText = text
            if (fragment.repeatInputState == ChangePasswordFragment.InputState.ERROR)
                fragment.repeatInputState = ChangePasswordFragment.InputState.DEFAULT
        }
    }
}
