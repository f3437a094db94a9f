/*
 * Edits the list of people a shared link is shared with, kept in the collaborators list. The list
 * starts from ShareLinkHelper.configFlow or from saved state. Entries are added by typing a phone
 * number or email, or by picking a device contact from the search results. The collaborators
 * adapter removes entries or changes their permission. The toolbar action writes the list back
 * with ShareLinkHelper.setCollaborators. phoneMode, derived from the login, chooses the input
 * type, hint, which contact kinds are loaded and how entries are validated. Each edit resets the
 * adapter items and calls updateDoneState, so the done button is enabled only while the list
 * differs from the config.
 */
package com.evsatro.evsatro.ui.photos.share

import app.share.ui.CollaboratorsFragmentArgs
import app.share.ui.ContactInfo
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.AppConstants
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentLinkAddCollaboratorsBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.removeWhitespace
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollaboratorsFragment : PhotosBaseFragment() {
    // region General

    override val contentLayoutRes = R.layout.form_screen
    override val toolbarLayoutRes = R.layout.empty_layout

    private val args: CollaboratorsFragmentArgs by navArgs()
    private val vb by viewBinding(FragmentLinkAddCollaboratorsBinding::bind)

    /**
     * The login falls back to the profile name, then to an empty string; both phoneMode and the
     * self-share check in addEmailOrPhone read this value.
     */
    private val authLogin by lazy { Prefs2.getAuthLogin() ?: Prefs2.getProfileName() ?: "" }
    /**
     * True only when the login is non-blank and parsePhoneNumber accepts it; it is computed once
     * on first read, without synchronization.
     */
    private val phoneMode by lazy(LazyThreadSafetyMode.NONE) { isValidPhoneNumber(authLogin) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // On recreation the saved list wins and the config is not reapplied; a missing key
            // yields an empty list.
            collaborators = savedInstanceState.getParcelableArrayList<SharedLinkItem.Collaborator>(
                SAVE_KEY_COLLABORATORS_LIST
            ) ?: arrayListOf()
        } else {
            // On a fresh start each config collaborator is added in a coroutine that waits for
            // STARTED, so addCollaborator touches views only after they exist; duplicates by
            // phoneOrEmail are dropped there.
            collaborators.clear()
            ShareLinkHelper.configFlow.value.collaborators?.forEach { colab ->
                lifecycleScope.launch {
                    lifecycle.withStarted {
                        addCollaborator(colab)
                    }
                }
            }
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.apply { text = getString(R.string.share_invite_people) }
        toolbar.findViewById<View>(R.id.toolbarNaviBack)?.setOnClickListener { navigateBackSafely() }
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle)?.apply { text = args.toolbarSubtitle }
        doneButton = toolbar.findViewById<View>(R.id.toolbarAction)?.apply {
            // Enabled only while the list differs from the config's collaborators (see
            // updateDoneState).
            isEnabled = !ShareLinkHelper.areListsEqual(collaborators, ShareLinkHelper.configFlow.value.collaborators)
            // Only this tap publishes the edited list; leaving by the back button discards the
            // changes.
            setOnClickListener {
                ShareLinkHelper.setCollaborators(collaborators)
                navigateBackSafely()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // secondList shows contact search results; firstList below shows the chosen collaborators.
        vb.secondList.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL, false)
        vb.secondList.setHasFixedSize(true)
        vb.secondList.adapter = searchAdapter

        vb.queryTxt.addTextChangedCallback { changed ->
            val text = changed.orEmpty()
            // If the field held exactly the phone prefix and a character was deleted, the query is
            // cleared entirely rather than left as a partial prefix; e.g. a 2-character prefix
            // edited to 1 character gives "".
            val needClean = currentQuery == AppConstants.phonePrefix
                    && text.removeWhitespace().length < currentQuery.length
            currentQuery = if (needClean) "" else text.removeWhitespace()
            // Phone formatting applies only in phoneMode, and only when the text starts with '+'
            // or a digit, so typing a name still searches by name.
            isPhoneInput = phoneMode
                    && !currentQuery.isBlank()
                    && (currentQuery.first() == '+' || currentQuery.first().isDigit())
            val query = if (isPhoneInput && !currentQuery.isBlank()) {
                // Keeps a leading '+' and digits only, e.g. "+1(23)4" becomes "+1234" and "1+2"
                // becomes "12".
                currentQuery.filterIndexed { index, char ->
                    index == 0 && (char == '+' || char.isDigit()) || (index > 0 && char.isDigit())
                }
            } else {
                currentQuery
            }
            // The formatted number can differ from what was typed, which triggers the field
            // rewrite below.
            normalizedQuery = if (isPhoneInput) ShareLinkHelper.formatPhoneNumber(
                query, AppConstants.phoneSeparators, AppConstants.phoneSeparator
            ) else query
            // For phone input the prefix is stripped before searching; a query no longer than the
            // prefix gives "", so no search runs.
            val localtext = if (isPhoneInput && !normalizedQuery.isNullOrBlank()) {
                if (normalizedQuery!!.length > AppConstants.phonePrefix.length) {
                    normalizedQuery!!.removePrefix(AppConstants.phonePrefix).lowercase()
                        .removeWhitespace()
                } else ""
            } else {
                normalizedQuery?.lowercase()?.removeWhitespace()
            }
            // A blank search text hides the results and shows the collaborators layout again.
            if (localtext.isNullOrBlank()) {
                setSearchResults(null)
            } else {
                // Names are matched case-insensitively, but phoneOrEmail is not lowercased before
                // the substring check; results are sorted by name with case-sensitive ordering.
                val filteredContacts = contacts.filter {
                    it.name.lowercase()
                        .contains(localtext) || it.phoneOrEmail.contains(localtext)
                }.sortedWith(compareBy { it.name })
                setSearchResults(filteredContacts)
            }
            if (normalizedQuery != text) {
                // If the cursor is not at needPos and sits at or past the end of the old text, it
                // moves by the length difference so it stays at the end; e.g. cursor 5 on 5
                // characters, new size 7, gives 7. A cursor in the middle is left where it is.
                val needPos = AppConstants.phonePrefix.length + 10 + AppConstants.phoneSeparators.size
                val size = normalizedQuery?.length ?: 0
                var cursorPosition = vb.queryTxt.selectionStart
                if (cursorPosition != needPos)
                    cursorPosition += if (cursorPosition >= vb.queryTxt.text!!.length) {
                        size - cursorPosition
                    } else 0
                vb.queryTxt.setText(normalizedQuery, TextView.BufferType.EDITABLE)
                // Clamped because the rewritten text may be shorter than the old cursor position.
                vb.queryTxt.setSelection(cursorPosition.coerceAtMost(vb.queryTxt.text?.length ?: 0))
            }
            // The add icon appears only when there is something to add.
            vb.iconImage.setVisible(!normalizedQuery.isNullOrBlank())
        }
        vb.iconImage.setOnClickListener {
            // The icon adds the normalized query; the IME path below also strips its whitespace
            // first.
            tryAddEntry(normalizedQuery.orEmpty())
        }
        vb.queryTxt.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // The search action is consumed even when the query is empty; other actions return
                // false so they get default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (!normalizedQuery.isNullOrBlank())
                        tryAddEntry(normalizedQuery.orEmpty().removeWhitespace())
                    return@setOnEditorActionListener true
                }

                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }

        vb.firstList.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL, false)
        vb.firstList.adapter = collaboratorsAdapter

        // Without the contacts permission a prompt is shown whose tap requests it and then
        // refreshes the input state; updateInputState, run again from onResume, replaces this
        // input type according to phoneMode.
        vb.titleText.setVisible(!AppUtils.hasContactsPermission())
        vb.footerText.setVisible(!AppUtils.hasContactsPermission())
        if (vb.titleText.isVisible) {
            vb.queryTxt.inputType = InputType.TYPE_CLASS_NUMBER
            vb.titleText.setOnClickListener {
                requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS)) {
                    updateInputState()
                }
            }
        } else {
            vb.queryTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // The subtitle shows only when no one is added yet and the login is a phone number;
        // updateDoneState applies the same rule.
        vb.subtitleText.setVisible(collaborators.isEmpty() && phoneMode)
        updateInputHint()
        // Restored collaborators are handed to the adapter here because they existed before the
        // view did.
        if (collaborators.isNotEmpty()) {
            collaboratorsAdapter.items = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        updateInputState()
    }

    /**
     * Saves the list so onCreate restores it instead of reloading it from the config.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(SAVE_KEY_COLLABORATORS_LIST, collaborators)
    }

    /**
     * On denial an error toast offers to ask again; the retry's callback is empty, so the screen
     * refreshes only on the next onResume.
     */
    private val onPermDenied: (List<String>) -> Unit = {
        ToastHelper.showError(
            activity,
            getString(R.string.permission_required),
            getString(R.string.permission_description_text),
            {
                requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS)) {
                }
            }, 5_000
        )
    }

    override val permissionCallback: (List<String>) -> Unit get() = onPermDenied

    // endregion

    // region Toolbar

    private var doneButton: View? = null

    /**
     * Called after every change to collaborators; comparison is against the config's list, so
     * undoing an edit disables the button again.
     */
    fun updateDoneState() {
        vb.subtitleText.setVisible(collaborators.isEmpty() && phoneMode)
        doneButton?.isEnabled = !ShareLinkHelper.areListsEqual(
            collaborators, ShareLinkHelper.configFlow.value.collaborators
        )
    }

    // endregion

    // region Contacts

    private val contacts = ArrayList<ContactInfo>()
    /**
     * Set before the query starts, so repeated onResume calls do not launch a second load while
     * contacts is still empty.
     */
    private var contactsLoaded = false

    fun updateInputState() {
        vb.titleText.setVisible(!AppUtils.hasContactsPermission())
        vb.footerText.setVisible(!AppUtils.hasContactsPermission())
        // Non-phone logins get an email keyboard; phone logins get digits until contacts can be
        // searched, then free text so names can be typed.
        vb.queryTxt.inputType = if (!phoneMode) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else if (!AppUtils.hasContactsPermission()) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        vb.queryTxt.typeface = ResourcesCompat.getFont(requireContext(), R.font.ok_dt)
        updateInputHint()
        AppUtils.showKeyboard(vb.queryTxt)
        // Loading happens once, only with permission, and only if nothing has been loaded yet.
        if (!AppUtils.hasContactsPermission() || contacts.size > 0
            || contactsLoaded
        ) return
        contactsLoaded = true

        lifecycleScope.launch(Dispatchers.IO) {
            // Both queries start at once as child jobs; a result that is not awaited below is
            // still computed. Numbers are keys, so a number shared by two contacts keeps the last
            // name read.
            val contactNumbersAsync = async {
                val hashMap = HashMap<String, String>()
                // Get all phone numbers from the contacts list
                AppUtils.getAppContext().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    contactPhoneProjection, null, null, null
                )?.use {
                    if (it.count > 0) {
                        val contactNameColumnIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val phoneNumberColumnIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        while (it.moveToNext()) {
                            hashMap[it.getString(phoneNumberColumnIndex)] =
                                it.getString(contactNameColumnIndex)
                        }
                    }
                }
                return@async hashMap
            }

            val contactEmailAsync = async {
                val hashMap = HashMap<String, String>()
                AppUtils.getAppContext().contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    contactEmailProjection, null, null, null
                )?.use {
                    if (it.count > 0) {
                        val contactNameColumnIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
                        val emailColumnIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                        while (it.moveToNext()) {
                            val email = it.getString(emailColumnIndex)
                            // Only addresses passing isValidEmail enter the email map.
                            if (ClientUtils.isValidEmail(email)) {
                                hashMap[email] = it.getString(contactNameColumnIndex)
                            }
                        }
                    }
                }
                return@async hashMap
            }

            // Phone login loads phones only; email login loads emails only; a login that is
            // neither loads both.
            val phoneResults = if (!phoneMode && ClientUtils.isValidEmail(
                    authLogin
                )
            ) {
                null
            } else {
                contactNumbersAsync.await()
            }
            val emailsResults = if (ClientUtils.isValidEmail(
                    authLogin
                ) || !isValidPhoneNumber(authLogin)
            ) {
                contactEmailAsync.await()
            } else {
                null
            }
            val loaded = ArrayList<ContactInfo>()
            AppUtils.logDebug(logTag, "contacts with Emails: ${emailsResults?.size ?: 0}")
            AppUtils.logDebug(logTag, "contacts with Phone Numbers: ${phoneResults?.size ?: 0}")

            // Email entries are added before phone entries; the list is unsorted until the search
            // filter sorts its matches.
            emailsResults?.forEach { entry ->
                loaded.add(ContactInfo(entry.key, entry.value))
            }
            phoneResults?.forEach { entry ->
                loaded.add(ContactInfo(entry.key, entry.value))
            }
            // The main thread filters this list, so it is replaced there.
            withContext(Dispatchers.Main) {
                contacts.clear()
                contacts.addAll(loaded)
            }
        }
    }

    /**
     * Picks the hint from the same login checks that drive the input type: email or phone wording
     * for non-phone logins, and contact-search or plain number wording for phone logins.
     */
    private fun updateInputHint() {
        val hint = getString(
            if (!phoneMode) {
                if (ClientUtils.isValidEmail(authLogin)) {
                    R.string.share_name_or_email
                } else {
                    R.string.share_name_or_phone
                }
            } else if (AppUtils.hasContactsPermission()) {
                R.string.invite_people_phone
            } else {
                R.string.share_enter_phone_number
            }
        )
        vb.queryTxt.hint = hint
    }

    /**
     * Query state shared between the text callback and the add actions; normalizedQuery stays null
     * until the first edit.
     */
    private var normalizedQuery: String? = null
    private var currentQuery: String = ""
    private var isPhoneInput = false

    companion object {
        private const val SAVE_KEY_COLLABORATORS_LIST = "collaborators_list"

        private val contactEmailProjection = arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
        )

        private val contactPhoneProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        /**
         * A blank string is rejected before parsing; any non-null parse result counts as valid.
         */
        fun isValidPhoneNumber(number: String): Boolean =
            !number.isBlank() && AppConstants.parsePhoneNumber(number) != null
    }

    // endregion

    // region Selected Adapter

    var collaborators = ArrayList<SharedLinkItem.Collaborator>()

    /**
     * The first callback removes the tapped collaborator; the second opens a dialog to choose its
     * permission.
     */
    val collaboratorsAdapter: CollaboratorsAdapter = CollaboratorsAdapter(
        { collaborator, _ ->
            collaborators.remove(collaborator)
            collaboratorsAdapter.items = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
            updateDoneState()
        },
        { collaborator, index ->
            val contentView =
                (layoutInflater.inflate(R.layout.custom_dialog_radio_group, null) as RadioGroup).apply {
                    tag = true
                }
            // Pre-selects the current permission; any value other than VIEW_ONLY checks the
            // collaborator option.
            contentView.check(if (collaborator.permission == SharedLinkItem.Permission.VIEW_ONLY) {
                R.id.viewerRadio
            } else {
                R.id.collaboratorRadio
            })
            val dialog = DialogHelper.showCustomDialog(
                requireContext(),
                contentView,
                collaborator.phoneOrEmail,
                0,
                0,
            )
            // The picked permission replaces the collaborator's entry; only its row is redrawn.
            contentView.setOnCheckedChangeListener { _, checkedId ->
                dialog?.dismiss()
                collaborators[index] = collaborator.copy(
                    permission = if (checkedId == R.id.viewerRadio) SharedLinkItem.Permission.VIEW_ONLY
                    else SharedLinkItem.Permission.ALLOW_EDITING
                )
                collaboratorsAdapter.items = collaborators
                collaboratorsAdapter.notifyItemChanged(index)
                updateDoneState()
            }
        },
        true,
    ).apply {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Duplicates by phoneOrEmail are ignored silently here; addEmailOrPhone reports them with a
     * toast before reaching this.
     */
    private fun addCollaborator(collaborator: SharedLinkItem.Collaborator) {
        val existingValue =
            collaborators.firstOrNull { it.phoneOrEmail == collaborator.phoneOrEmail }
        if (existingValue == null) {
            collaborators.add(collaborator)
            collaboratorsAdapter.items = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
            updateDoneState()
        }
    }

    /**
     * Hides the keyboard first, then rejects self-sharing and duplicates with a toast; new entries
     * start as VIEW_ONLY and the query is cleared.
     */
    private fun addEmailOrPhone(emailOrPhone: String) {
        AppUtils.hideKeyboard(vb.queryTxt)
        // An entry equal to the login, or to the login's full phone number, counts as self-sharing.
        if (!authLogin.isBlank() && (emailOrPhone.equals(authLogin, ignoreCase = true) || emailOrPhone == AppConstants.parsePhoneNumber(authLogin))) {
            ToastHelper.showErrorWithDefaults(activity, getString(R.string.not_self_share))
        } else if (collaborators.any { item -> item.phoneOrEmail == emailOrPhone }) {
            ToastHelper.showErrorWithDefaults(activity, getString(R.string.duplicate_email))
        } else {
            addCollaborator(
                SharedLinkItem.Collaborator(
                    emailOrPhone,
                    SharedLinkItem.Permission.VIEW_ONLY
                )
            )
            vb.queryTxt.setText("", TextView.BufferType.EDITABLE)
        }
    }

    /**
     * In phoneMode the parsed number is stored, not the typed text; an email login accepts only
     * valid emails. Both report failures with a toast.
     */
    private fun tryAddEntry(value: String): Boolean {
        if (phoneMode) {
            val phone = AppConstants.parsePhoneNumber(value)
            if (phone != null) {
                addEmailOrPhone(phone)
                return true
            }
            AppUtils.hideKeyboard(vb.queryTxt)
            ToastHelper.showErrorWithDefaults(activity, getString(R.string.err_invalid_phone))

        } else if (ClientUtils.isValidEmail(authLogin)) {
            if (ClientUtils.isValidEmail(value)) {
                addEmailOrPhone(value)
                return true
            }
            AppUtils.hideKeyboard(vb.queryTxt)
            ToastHelper.showErrorWithDefaults(activity, getString(R.string.err_invalid_email))
        } else if (if (value.contains('@')) ClientUtils.isValidEmail(value) else isValidPhoneNumber(value)) {
            addEmailOrPhone(value)
            return true
        }
        return false
    }

    // endregion

    // region Search Adapter

    private fun setSearchResults(contacts: List<ContactInfo>?) {
        // Runs once the fragment is started. The results list and the collaborators layout are
        // shown alternately, and the collaborators are rebound after their layout reappears.
        lifecycleScope.launchWhenStarted {
            searchAdapter.items = contacts
            searchAdapter.notifyDataSetChanged()
            vb.secondList.setVisible(!contacts.isNullOrEmpty())
            vb.collaboratorsLayout.setVisible(contacts.isNullOrEmpty())
            if (collaborators.size > 0) {
                vb.collaboratorsLayout.doOnLayout {
                    collaboratorsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Picking a search result goes through the same validation as typed input.
     */
    private val searchAdapter: ContactsSearchAdapter = ContactsSearchAdapter(
        { emailOrPhone ->
            tryAddEntry(emailOrPhone)
        },
    ).apply {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // endregion
}
