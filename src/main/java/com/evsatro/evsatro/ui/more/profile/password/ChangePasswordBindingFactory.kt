/*
 * Builds a ChangePasswordBinding from a fragment's existing view by looking up each required child
 * by id in a fixed order. The first missing view ends the lookups early, and the method then
 * throws with that view's resource name. The label, rules-text and title views are only checked
 * for presence and are not passed on.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.view.CheckableImageView
import com.evsatro.evsatro.ui.view.FontEditText
import layouts.ChangePasswordBinding
import androidx.viewbinding.ViewBindings

internal class ChangePasswordBindingFactory : (Fragment) -> ChangePasswordBinding {
    override fun invoke(fragment: Fragment): ChangePasswordBinding {
        // requireView throws if the fragment has no view, so this can only run while the
        // fragment's view exists.
        val view = fragment.requireView()
        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_change_password
        // return@run leaves only this block and falls through to the throw below, while finding
        // every view returns from invoke directly.
        run {
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = R.id.edit_new_password
            val newPasswordInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = R.id.edit_repeat_password
            val repeatPasswordInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = R.id.error_new_password
            val newPasswordError = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.error_repeat_password
            val repeatPasswordError = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.ic_eye_new_password
            val newPasswordToggle = ViewBindings.findChildViewById<CheckableImageView>(view, id) ?: return@run
            id = R.id.ic_eye_repeat_password
            val repeatPasswordToggle = ViewBindings.findChildViewById<CheckableImageView>(view, id) ?: return@run
            id = R.id.label_new_password
            // The result is discarded because this view only has to exist.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.label_repeat_password
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.marker_rule_1
            val ruleMarker1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.marker_rule_2
            val ruleMarker2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.marker_rule_3
            val ruleMarker3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.marker_rule_4
            val ruleMarker4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.text_rules
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.title
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // A root of any other type throws ClassCastException here instead of the missing-view
            // error.
            view as ConstraintLayout
            return ChangePasswordBinding(
                button,
                newPasswordInput,
                repeatPasswordInput,
                newPasswordError,
                repeatPasswordError,
                newPasswordToggle,
                repeatPasswordToggle,
                ruleMarker1,
                ruleMarker2,
                ruleMarker3,
                ruleMarker4
            )
        }
        // This is reached only after an early exit, so id still holds the failing id. For example,
        // if edit_repeat_password is absent, id was set to it just before the failed lookup and
        // the message names it.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
