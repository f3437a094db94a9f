/*
 * Starts a restore of the contacts selected in ContactsSelectorFragment. It navigates to the
 * recover-runner destination, copies the adapter's selected values into a list stored as the view
 * model's recoverResult, and hands that list to recoverProcessor.
 */
package com.evsatro.evsatro.ui.contacts.recover

import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.cloudikecontacts.core.ContactManager

internal class RecoverSelectedContacts(private val fragment: ContactsSelectorFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.global_action_contactsSelector_to_recoverRunner, null, null)
        val contactsVM = fragment.contactsVM
        val selectedContacts = fragment.adapter.selectedItems.values.toList()
        AppUtils.log("ContactsVM", "recoverDeletedContacts()")
        contactsVM.recoverResult = selectedContacts
        contactsVM.recoverResult?.let {
            ContactManager.recoverProcessor.recover(it)
        }
    }
}
