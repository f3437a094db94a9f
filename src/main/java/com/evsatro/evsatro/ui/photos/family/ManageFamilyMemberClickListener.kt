/*
 * Binds one family member to an optional callback for use as a click handler; with no callback,
 * clicks do nothing.
 */
package com.evsatro.evsatro.ui.photos.family

import android.view.View
import com.evsatro.sdk.photos.family.FamilyMember

internal class ManageFamilyMemberClickListener(
    private val member: FamilyMember,
    private val onClick: ((FamilyMember) -> Unit)?,
) : (View) -> Unit {

    override fun invoke(it: View) {
        onClick?.invoke(member)
    }
}
