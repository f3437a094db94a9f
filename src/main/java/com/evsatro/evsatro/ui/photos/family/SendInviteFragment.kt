/*
 * Builds a list of phone numbers or email addresses to invite, lets the user give each one a
 * view-only or editing role, and then sends the invites one at a time. Text typed into the input
 * field is cleaned up, phone input is formatted, and the result is matched against device contacts
 * to fill the suggestion list. Pressing Done or tapping a suggestion goes through handleInput and
 * then addCollaborator, which adds to the collaborators list shown in the first list. The action
 * button starts sendNextInvite, which submits one PhoneOrMailSignIn operation per collaborator;
 * the result and failure callbacks update the counters and call it again until every entry is
 * done. The phone or email mode is decided once from the stored login, and the collaborators list
 * is kept across recreation through the saved-state bundle.
 */
package com.evsatro.evsatro.ui.photos.family

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.nav.SendInviteFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.AppConstants
import com.evsatro.evsatro.R
import app.binding.FormScreenBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.share.CollaboratorsAdapter
import com.evsatro.evsatro.ui.photos.share.ContactsSearchAdapter
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.removeWhitespace
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Collaborator
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.VIEW_ONLY
import com.google.android.material.appbar.MaterialToolbar
import app.share.ui.ContactInfo
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.photos.action.PhoneOrMailSignIn
import app.support2.Failure
import app.support2.PairWrapper
import app.support2.Success

class SendInviteFragment : PhotosBaseFragment() {
    override fun getStatusBarOffset(): Int = AppUtils.getStatusBarHeight()
    override val toolbarLayoutRes: Int = R.layout.toolbar_transparent
    override val contentLayoutRes: Int = R.layout.fragment_link_add_collaborators

    // The form is the included form_screen inside the screen's content frame.
    private val vb: FormScreenBinding by viewBinding(FormScreenBinding::bind, R.id.formScreen)
    private val navArgs by navArgs<SendInviteFragmentArgs>()

    /**
     * Falls back to the profile name, then to an empty string, so later checks never see null.
     */
    private val authLogin by lazy { Prefs2.getAuthLogin() ?: Prefs2.getProfileName() ?: "" }
    /**
     * True only when the login parses as a phone number, because isValidEmailOrPhone checks
     * nothing else; computed once on first use, with no synchronization.
     */
    private val isPhoneMode by lazy(LazyThreadSafetyMode.NONE) { isValidEmailOrPhone(authLogin) }
    /**
     * Set by the text callback when phone mode is on and the cleaned input starts with '+' or a
     * digit.
     */
    private var isPhoneInput = false
    private var currentInput = ""
    /**
     * The last cleaned or formatted text; the callback compares it with the field's text to decide
     * whether to rewrite the field.
     */
    private var formattedQuery: String? = null
    /**
     * Set before the contacts query is launched, so repeated onResume calls never start a second
     * query.
     */
    private var contactsFetched = false

    /**
     * Filled on the main thread by fetchEmailsAndPhones and searched on every text change; it
     * stays empty until contacts are fetched.
     */
    private val contactList = arrayListOf<ContactInfo>()
    /**
     * A var because onCreate replaces it with the restored list; its order is the order in which
     * invites are sent.
     */
    var collaborators = arrayListOf<Collaborator>()
    /**
     * The first callback removes a collaborator. The second opens a role dialog whose choice
     * overwrites the entry at the adapter position it was given.
     */
    val collaboratorsAdapter: CollaboratorsAdapter = CollaboratorsAdapter({ collaborator, _ ->
        collaborators.remove(collaborator)
        collaboratorsAdapter.items = collaborators
        collaboratorsAdapter.notifyDataSetChanged()
        updateEmptyState()
    }, { collaborator, pos ->
        val view = layoutInflater.inflate(R.layout.layout_roles_radio, null) as RadioGroup
        view.tag = true
        view.check(if (collaborator.permission == VIEW_ONLY) R.id.radioBtnView else R.id.radioBtnEdit)
        val dialog = DialogHelper.showCustomDialog(
            requireContext(), view, collaborator.phoneOrEmail, 0, 0
        )
        // The picked role replaces the contact's entry; only its row is redrawn.
        view.setOnCheckedChangeListener { _, checkedId ->
            dialog?.dismiss()
            // Collaborator is copied rather than changed in place, so the list slot at pos is
            // replaced with the new permission.
            collaborators[pos] = collaborator.copy(
                permission = if (checkedId == R.id.radioBtnView) VIEW_ONLY
                else com.evsatro.sdk.photos.features.share.data.SharedLinkItem.Permission.ALLOW_EDITING
            )
            collaboratorsAdapter.items = collaborators
            collaboratorsAdapter.notifyItemChanged(pos)
            updateEmptyState()
        }
    }, false)
    /**
     * A tapped suggestion runs the same checks as the Done key; the Boolean that handleInput
     * returns is ignored here.
     */
    private val searchAdapter = ContactsSearchAdapter { emailOrPhone -> handleInput(emailOrPhone) }

    /**
     * Runs when contacts access is refused: shows an error for 5000 ms whose action asks for
     * READ_CONTACTS again.
     */
    override val permissionCallback: (List<String>) -> Unit = {
        ToastHelper.showError(
            requireActivity(),
            getString(R.string.error_no_access),
            getString(R.string.no_permission_contacts),
            {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) {}
            },
            5000L
        )
    }
    /**
     * PREVENT_WHEN_EMPTY keeps RecyclerView from restoring scroll state until the adapter has
     * items, which matters because both lists start empty.
     */
    init {
        collaboratorsAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        searchAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Restoring here, before the view exists, lets onViewReady bind the restored collaborators
     * straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            collaborators = it.getParcelableArrayList(COLLABORATORS_LIST) ?: arrayListOf()
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.screenTitle)?.text = getString(
            if (isPhoneMode) R.string.action_send_invite_phone else R.string.action_send_invite_email
        )
        toolbar.findViewById<View>(R.id.closeBtn)?.setOnClickListener {
            navigateBackSafely()
        }
    }

    /**
     * Wires the input field, the suggestion list (secondList) and the collaborator list
     * (firstList), and sets the initial button and subtitle state from collaborators.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.actionButton.setVisible(true)
        vb.secondList.layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL)
        vb.secondList.setHasFixedSize(true)
        vb.secondList.adapter = searchAdapter
        vb.inputField.addTextChangedCallback { changed ->
            val newValue = changed.orEmpty()
            // If the field held only the phone prefix and a character was deleted, the whole input
            // is cleared rather than leaving part of the prefix.
            if (currentInput == AppConstants.phonePrefix && newValue.removeWhitespace().length < currentInput.length) {
                currentInput = ""
            } else {
                currentInput = newValue.removeWhitespace()
            }
            isPhoneInput = isPhoneMode && !currentInput.isBlank() && (currentInput.first() == '+' || currentInput.first().isDigit())
            var input: String? = if (isPhoneInput && !currentInput.isBlank()) {
                // Keeps a leading '+' or digit and then digits only; for example "+12a3-4" becomes
                // "+1234".
                buildString {
                    currentInput.forEachIndexed { number, c ->
                        when {
                            number == 0 && (c == '+' || c.isDigit()) -> append(c)
                            number > 0 && c.isDigit() -> append(c)
                            else -> {}
                        }
                    }
                }
            } else {
                currentInput
            }
            if (isPhoneInput) {
                input = ShareLinkHelper.formatPhoneNumber(input, AppConstants.phoneSeparators, AppConstants.phoneSeparator)
            }
            formattedQuery = input
            // For phone input the prefix is stripped so contacts match on the remaining digits; if
            // nothing longer than the prefix was typed, the search text is empty and suggestions
            // are hidden.
            val clearText = if (isPhoneInput && !input.isNullOrBlank()) {
                if (input.length > AppConstants.phonePrefix.length)
                    input.removePrefix(AppConstants.phonePrefix).lowercase().removeWhitespace()
                else
                    ""
            } else {
                input?.lowercase()?.removeWhitespace()
            }
            if (!clearText.isNullOrBlank()) {
                // Names are compared in lower case, while phoneOrEmail is matched as stored;
                // matches are sorted by name.
                contactList.filter {
                    it.name.lowercase().contains(clearText)
                            || it.phoneOrEmail.contains(clearText)
                }.sortedBy {
                    it.name
                }.let {
                    setSearchResults(it)
                }
            } else {
                setSearchResults(null)
            }
            // The setText below fires this callback again, and the cycle ends once formatting
            // leaves the text unchanged.
            if (formattedQuery != newValue) {
                // Country code followed by 10 phone digits
                val start = AppConstants.phonePrefix.length + 10
                // With a 2-character prefix and 3 separators, end would be 2 + 10 + 3 = 15; a
                // caret sitting exactly there is left alone.
                val end = start + AppConstants.phoneSeparators.size
                val lastPosition = formattedQuery?.length ?: 0
                var cursorPosition = vb.inputField.selectionStart
                // Move the caret to the end unless it was inside the text or at the mask end
                if (cursorPosition != end) {
                    // A caret at or past the old text end moves by the length difference; for
                    // example, caret 5 with a formatted length of 7 lands at 7.
                    cursorPosition += if (cursorPosition < vb.inputField.text!!.length) 0 else lastPosition - cursorPosition
                }
                vb.inputField.setText(formattedQuery, TextView.BufferType.EDITABLE)
                vb.inputField.setSelection(cursorPosition)
            }
            vb.iconImage.setVisible(!formattedQuery.isNullOrBlank())
        }
        // While no suggestions are shown, the whole input is cancelled. Otherwise only the text is
        // cleared, and the text callback then hides the suggestions.
        vb.iconImage.setOnClickListener {
            if (!vb.secondList.isVisible) cancelInput()
            else vb.inputField.text?.clear()
        }
        // Only IME_ACTION_DONE is handled. Input that fails validation returns false, so the
        // keyboard handles the key as usual.
        vb.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            else if (handleInput(currentInput)) {
                cancelInput(true)
                return@setOnEditorActionListener true
            }
            false
        }

        vb.firstList.layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL)
        vb.firstList.adapter = collaboratorsAdapter

        // Title and footer appear only on non-tablets; the title there asks for contacts
        // permission and refreshes the UI once granted.
        vb.titleText.setVisible(!AppUtils.isTablet())
        vb.footerText.setVisible(!AppUtils.isTablet())
        if (vb.titleText.isVisible) {
            // Only a starting value: refreshUi in onResume sets inputType again based on phone
            // mode.
            vb.inputField.inputType = InputType.TYPE_CLASS_NUMBER
            vb.titleText.setOnClickListener {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) {
                    refreshUi()
                }
            }
        } else {
            vb.inputField.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        vb.subtitleText.setVisible(collaborators.isEmpty() && isPhoneMode)
        updateHint()
        if (collaborators.isNotEmpty()) {
            collaboratorsAdapter.items = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
        }
        vb.actionButton.setOnClickListener {
            sendNextInvite()
        }
        // The button stays disabled while there is nothing to send; updateEmptyState keeps this in
        // step later.
        vb.actionButton.isEnabled = collaborators.isNotEmpty()
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    /**
     * The list is written under COLLABORATORS_LIST, the same key onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putParcelableArrayList(COLLABORATORS_LIST, collaborators)
        }
    }

    /**
     * While the screen is started, the window resizes for the keyboard; onStop switches back to
     * ADJUST_NOTHING.
     */
    override fun onStart() {
        hostActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onStart()
    }

    override fun onStop() {
        hostActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onStop()
    }

    /**
     * Runs on every resume and after contacts permission is granted. It resets the input type and
     * hint, shows the keyboard and, on tablets, may start the one-time contacts fetch.
     */
    private fun refreshUi() {
        vb.titleText.setVisible(!AppUtils.isTablet())
        vb.footerText.setVisible(!AppUtils.isTablet())
        vb.inputField.inputType = if (isPhoneMode) {
            if (AppUtils.isTablet()) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_NUMBER
        } else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Set after inputType because changing the input type can change the field's typeface.
        vb.inputField.typeface = ResourcesCompat.getFont(requireContext(), R.font.gilroy_regular)
        updateHint()
        AppUtils.showKeyboard(vb.inputField)
        // Contacts are read only on tablets, only with READ_CONTACTS granted, and only once, on
        // the IO dispatcher.
        if (AppUtils.isTablet() && contactList.size == 0 && !contactsFetched &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            contactsFetched = true
            lifecycleScope.launch(Dispatchers.IO) {
                fetchEmailsAndPhones()
            }
        }
    }

    /**
     * Phone mode uses a hint for tablet or phone; otherwise the email hint is used if the login is
     * an email, and the email-or-phone hint if not.
     */
    private fun updateHint() {
        vb.inputField.hint = getString(
            if (isPhoneMode) if (AppUtils.isTablet()) R.string.hint_phone_tablet
            else R.string.hint_phone
            else if (ClientUtils.isValidEmail(authLogin)) R.string.hint_email else R.string.hint_email_or_phone
        )
    }

    /**
     * Keeps the rule that the subtitle shows only for an empty list in phone mode, and the action
     * button is enabled only when the list has entries.
     */
    fun updateEmptyState() {
        vb.subtitleText.setVisible(collaborators.isEmpty() && isPhoneMode)
        vb.actionButton.isEnabled = collaborators.isNotEmpty()
    }

    /**
     * Returns true whenever addCollaborator was called, even if that call then rejected the value;
     * false otherwise.
     */
    private fun handleInput(input: String): Boolean {
        when {
            isPhoneMode -> {
                // In phone mode the parsed form of the number is stored, not the raw text.
                AppConstants.parsePhoneNumber(input)?.let {
                    addCollaborator(it)
                    return true
                } ?: AppUtils.hideKeyboard(vb.inputField)
                    .also {
                        ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_invalid_phone))
                    }
            }

            ClientUtils.isValidEmail(authLogin) -> {
                if (ClientUtils.isValidEmail(input)) {
                    addCollaborator(input)
                    return true
                } else {
                    AppUtils.hideKeyboard(vb.inputField)
                        .also {
                            ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_invalid_mail))
                        }
                }
            }

            else -> {
                // For a login that is neither, text with '@' must be a valid email and other text
                // must parse as a phone number; no error toast is shown in this branch.
                if (input.contains('@')) {
                    if (ClientUtils.isValidEmail(input)) {
                        addCollaborator(input)
                        return true
                    }
                } else if (isValidEmailOrPhone(input)) {
                    addCollaborator(input)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rejects values that contain the user's own login, duplicates and additions past 50 entries.
     * The field is cleared only after an add or the limit error.
     */
    private fun addCollaborator(value: String) {
        AppUtils.hideKeyboard(vb.inputField)
        if (authLogin.isNotBlank() && value.contains(authLogin))
            ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_self_invite))
        else if (
            collaborators.firstOrNull {
                it.phoneOrEmail == value
            } != null
        ) {
            return ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_contact_is_already_added))
        } else {
            val collaborator = Collaborator(
                phoneOrEmail = value, permission = VIEW_ONLY
            )
            // 50 entries is the cap; the value is not added and the limit error is shown.
            if (collaborators.size == 50) {
                ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_contact_limit))
            } else {
                collaborators.firstOrNull {
                    it.phoneOrEmail == collaborator.phoneOrEmail
                } ?: run {
                    collaborators.add(collaborator)
                    collaboratorsAdapter.items = collaborators
                    collaboratorsAdapter.notifyDataSetChanged()
                    updateEmptyState()
                }
            }
            vb.inputField.setText("", TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Together these counters give the index of the next collaborator to invite; when their sum
     * equals the list size, all invites are done.
     */
    private var successCount = 0
    private var failureCount = 0

    /**
     * For example, with 3 collaborators, 2 successes and 1 failure: 2 + 1 == 3, so the toast
     * reports 2 of 3 along with the partial-failure line.
     */
    private fun sendNextInvite() {
        if (successCount + failureCount == collaborators.size) {
            hideProgressDialog()
            val operationStatus = if (failureCount == 0) {
                getString(
                    R.string.status_invited, successCount, successCount
                )
            } else {
                val inviteStatus = getString(
                    R.string.status_invited, successCount, successCount + failureCount
                )
                "${inviteStatus}\n${getString(R.string.status_send_invite_partly)}"
            }
            ToastHelper.showSuccess(requireActivity(), operationStatus, 4000L)
            // backToManage from the navigation arguments picks which screen to return to.
            navigateOnceSafely(
                if (navArgs.backToManage) R.id.manageFamilyFragment else R.id.navigation_family,
                null
            )
        } else {
            // Invites go out one at a time in list order; the overrides below react only to
            // PhoneOrMailSignIn values.
            PhotosBlockingOperationHandler.handleCoroutineOperation(
                PhoneOrMailSignIn(
                    Prefs2.getProfileFamilyId().toString(),
                    collaborators[successCount + failureCount].phoneOrEmail
                )
            )
        }
    }

    /**
     * A host-lookup failure, direct or as the cause, stops the sequence without counting; any
     * other failure counts and moves on. Returning true marks the failure handled.
     */
    override fun handleFailure(failure: Failure): Boolean {
        if (failure.value is PhoneOrMailSignIn) {
            if (failure.error is UnknownHostException || failure.error?.cause is UnknownHostException) {
                hideProgressDialog()
                ToastHelper.showNoConnection(requireActivity())
            } else {
                failureCount++
                sendNextInvite()
            }
            return true
        }
        return super.handleFailure(failure)
    }

    /**
     * A PhoneOrMailSignIn status only shows the progress dialog, which sendNextInvite hides once
     * all invites are done.
     */
    override fun showOperationStatus(success: Success) {
        if (success.value is PhoneOrMailSignIn) {
            showProgressDialog(getString(R.string.status_create_operation))
        } else super.showOperationStatus(success)
    }

    /**
     * Each successful invite bumps successCount, which moves the index to the next collaborator.
     */
    override fun showOperationResult(result: PairWrapper) {
        if (result.value is PhoneOrMailSignIn) {
            successCount++
            sendNextInvite()
        } else super.showOperationResult(result)
    }

    /**
     * After a successful add the container is hidden as well; in both cases the collaborator list
     * is redrawn.
     */
    private fun cancelInput(success: Boolean = false) {
        clearText()
        AppUtils.hideKeyboard(vb.inputField)
        vb.iconImage.setVisible(false)
        vb.secondList.setVisible(false)
        if (success) vb.container.setVisible(false)
        else {
            collaboratorsAdapter.notifyDataSetChanged()
            return
        }
        collaboratorsAdapter.notifyDataSetChanged()
    }

    private fun clearText() {
        vb.inputField.text = null
    }

    /**
     * Waits until the lifecycle is at least STARTED. The suggestion list shows only for a
     * non-empty result, and the container shows otherwise.
     */
    private fun setSearchResults(list: List<ContactInfo>?) {
        lifecycleScope.launch {
            lifecycle.withStarted {
                this@SendInviteFragment.searchAdapter.items = list
                this@SendInviteFragment.searchAdapter.notifyDataSetChanged()
                vb.secondList.setVisible(!(list.isNullOrEmpty()))
                vb.container.setVisible(list.isNullOrEmpty())
                if (collaborators.size > 0) {
                    // The collaborator list is redrawn after the container has been laid out
                    // again.
                    vb.container.doOnLayout {
                        this@SendInviteFragment.collaboratorsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Starts the phone and email queries at the same time as child coroutines of this scope. The
     * login decides which results are used: phones when in phone mode or when the login is not an
     * email, emails when the login is an email or does not parse as a phone number.
     */
    private suspend fun CoroutineScope.fetchEmailsAndPhones() {
        val contactNumbersAsync = this.async {
            val phones = hashMapOf<String, String>()
            val cur = AppUtils.getAppContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneProjection, null, null, null
            )
            if (cur != null && cur.count > 0) {
                val nameColumn = cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                val phoneNumberColumn = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (cur.moveToNext()) {
                    val phoneNo = cur.getString(phoneNumberColumn)
                    val name = cur.getString(nameColumn)
                    // Keyed by number, so a number listed twice keeps the last name read.
                    phones[phoneNo] = name
                }
            }
            cur?.close()
            phones
        }
        val contactEmailAsync = this.async {
            val emails = hashMapOf<String, String>()
            val curEmail = AppUtils.getAppContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, emailProjection, null, null, null
            )
            if (curEmail != null && curEmail.count > 0) {
                val nameColumn = curEmail.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                val emailColumn = curEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                while (curEmail.moveToNext()) {
                    val email = curEmail.getString(emailColumn)
                    // Only addresses that pass the email check are kept.
                    if (ClientUtils.isValidEmail(email)) {
                        val name = curEmail.getString(nameColumn)
                        emails[email] = name
                    }
                }
            }
            curEmail?.close()
            emails
        }
        val phones = if (isPhoneMode || !ClientUtils.isValidEmail(authLogin))
            contactNumbersAsync.await() else null
        val emails = if (ClientUtils.isValidEmail(authLogin) || !isValidEmailOrPhone(authLogin))
            contactEmailAsync.await() else null

        // contactList is read by the text callback on the main thread, so it is rebuilt there,
        // emails first and then phones.
        withContext(Dispatchers.Main) {
            contactList.clear()
            AppUtils.logDebug(logTag, "contacts with Emails: ${emails?.size ?: 0}")
            AppUtils.logDebug(logTag, "contacts with Phone Numbers: ${phones?.size ?: 0}")

            emails?.forEach { contactList.add(ContactInfo(it.key, it.value)) }
            phones?.forEach { contactList.add(ContactInfo(it.key, it.value)) }
        }
    }

    companion object {
        private const val COLLABORATORS_LIST = "collaborators_list"

        private val emailProjection = arrayOf(
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )
        private val phoneProjection = arrayOf(
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        /**
         * Blank input is false; otherwise true only when parsePhoneNumber returns a value, so
         * emails never pass this check.
         */
        fun isValidEmailOrPhone(value: String): Boolean {
            return if (value.isBlank()) false else AppConstants.parsePhoneNumber(value) != null
        }
    }
}
