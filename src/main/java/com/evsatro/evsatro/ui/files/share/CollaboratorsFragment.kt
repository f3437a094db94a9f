/*
 * Lets the user build the list of collaborators (a phone number or email address, each with a
 * view-only or another permission) for a shared link, and writes that list to ShareLinkHelper only
 * when Done is tapped. The working list comes from the saved state or from ShareLinkHelper's
 * current configuration. Each add or remove pushes it into collaboratorsAdapter and re-checks the
 * Done button. Text typed in queryTxt is normalized, matched against device contacts that are
 * loaded once in the background when READ_CONTACTS is granted, and submitted through
 * handleSearchInput. That method validates the text according to whether the login is a phone
 * number, a valid email, or neither.
 */
package com.evsatro.evsatro.ui.files.share

import android.Manifest
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.AppConstants.phoneSeparators as countryCodes
import com.evsatro.evsatro.databinding.FragmentLinkAddCollaboratorsBinding
import com.evsatro.evsatro.AppConstants
import com.evsatro.evsatro.AppConstants.phoneSeparator as defaultPhoneCountry
import com.evsatro.evsatro.AppConstants.phonePrefix
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.photos.share.ContactsSearchAdapter
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.removeWhitespace
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.SharedLinkItem
import com.google.android.material.appbar.MaterialToolbar
import app.share.ui.ContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.share.nav.CollaboratorsFragmentArgs
import app.share.nav.RadioCheckedListener

class CollaboratorsFragment : FilesOpBaseFragment() {
    override val contentLayoutRes: Int = R.layout.form_screen
    private val toolbarLayoutId: Int = R.layout.toolbar_collaborators
    override val toolbarLayoutRes get() = toolbarLayoutId

    /**
     * A getter rather than a stored value, so onPermDenied, which is declared further down, is
     * read only when it is accessed, after the fragment is fully constructed.
     */
    override val permissionCallback get() = onPermDenied

    /**
     * doneButton is kept in a field so updateDoneButton can toggle it later; it stays null until
     * the toolbar exists.
     */
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getString(R.string.collaborators)
        toolbar.findViewById<View>(R.id.cancel_button)?.setOnClickListener {
            // Cancel pops without touching ShareLinkHelper, so any edits made on this screen are
            // dropped.
            findNavController().popBackStack()
        }
        toolbar.findViewById<TextView>(R.id.subtitle)?.text = navArgs.toolbarSubtitle
        doneButton = toolbar.findViewById(R.id.done_button)
        // Done is enabled only while the list differs from the configured one (see
        // updateDoneButton).
        doneButton?.isEnabled = !ShareLinkHelper.areListsEqual(
            collaborators,
            ShareLinkHelper.configurationStateFlow.value.collaborators
        )
        doneButton?.setOnClickListener {
            // Done is the only place the working list is written back to the shared configuration.
            ShareLinkHelper.setCollaborators(collaborators)
            findNavController().popBackStack()
        }
    }

    private val navArgs by navArgs<CollaboratorsFragmentArgs>()

    private val vb by viewBinding(FragmentLinkAddCollaboratorsBinding::bind)

    private var doneButton: View? = null
    /**
     * The first callback removes a collaborator and the second lets the user change its permission
     * through a radio dialog; both act on the same collaborators list that the adapter is given.
     */
    val collaboratorsAdapter: CollaboratorsAddedAdapter = CollaboratorsAddedAdapter(
        { collaborator, position ->
            collaborators.remove(collaborator)
            // The adapter gets the current list reference and a full rebind, since the removed
            // row's position is not used for a targeted notify.
            collaboratorsAdapter.collaborators = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
            updateDoneButton()
        },
        { collaborator, position ->
            val radioGroupView = layoutInflater.inflate(
                com.evsatro.evsatro.R.layout.single_button_radiogroup,
                null
            ) as RadioGroup
            radioGroupView.tag = true
            // The current permission is preselected: VIEW_ONLY checks option 1, and any other
            // permission checks option 2.
            radioGroupView.check(
                if (collaborator.permission == SharedLinkItem.Permission.VIEW_ONLY) {
                    com.evsatro.evsatro.R.id.radio_option_1
                } else {
                    com.evsatro.evsatro.R.id.radio_option_2
                }
            )
            val dialog = DialogHelper.showCustomDialog(
                context,
                radioGroupView,
                collaborator.phoneOrEmail,
                0,
                0
            )
            // The listener is attached after check(), so the preselection above does not fire it;
            // only a change made by the user reaches RadioCheckedListener.
            radioGroupView.setOnCheckedChangeListener(
                RadioCheckedListener(dialog, this, position, collaborator, 0)
            )
        }
    ).apply {
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring the scroll state until the
        // adapter has items.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    /**
     * Tapping a search result sends the string it reports through the same validation as typed
     * input.
     */
    private val searchAdapter = ContactsSearchAdapter {
        handleSearchInput(it)
    }.apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Falls back to the profile name and then to an empty string. It is lazy, so Prefs2 is read on
     * first use only.
     */
    private val authLogin: String by lazy {
        Prefs2.getAuthLogin() ?: Prefs2.getProfileName() ?: ""
    }
    /**
     * Fixed for the fragment's lifetime. A blank login is never a valid contact, so it gives
     * false.
     */
    private val phoneMode: Boolean by lazy {
        authLogin.isValidContact()
    }

    /**
     * Device contacts, filled once by refreshInputState on the main thread and read by the text
     * callback for filtering.
     */
    private val contacts = ArrayList<ContactInfo>()
    /**
     * Working copy of the collaborator list. onCreate may replace the object, so the adapter is
     * handed the reference again after every change.
     */
    var collaborators = ArrayList<SharedLinkItem.Collaborator>()
    private var query = ""
    /**
     * The formatted query written back into the field; it stays null until the first text change.
     */
    private var normalizedQuery: String? = null
    private var phoneInput = false
    /**
     * Set before loading starts, so contacts are queried at most once even if the result is empty.
     */
    private var contactsRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored list replaces the working copy as saved. A fresh start copies the
        // configuration through addCollaborator, which drops entries with a repeated phoneOrEmail.
        // doneButton is still null at this point, so only the list and the adapter change.
        savedInstanceState?.let {
            collaborators = it.getParcelableArrayList(KEY_COLLABORATORS) ?: ArrayList()
        } ?: run {
            collaborators.clear()
            ShareLinkHelper.configurationStateFlow.value.collaborators?.forEach {
                addCollaborator(it)
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        with(vb.secondList) {
            layoutManager = LinearLayoutManagerWrapper(requireContext())
            setHasFixedSize(true)
            adapter = searchAdapter
        }
        // Runs on every edit. It strips whitespace, detects phone input, normalizes the text,
        // filters contacts and writes the normalized text back into the field.
        vb.queryTxt.addTextChangedCallback() { input ->
            val ignorePhonePrefix = query == phonePrefix
            // If the previous query was exactly phonePrefix and the new text is shorter, the user
            // deleted into the prefix, so the query is cleared completely instead of leaving part
            // of it.
            val inputCleared = ignorePhonePrefix && input.removeWhitespace().length < query.length
            query = if (inputCleared) "" else input.removeWhitespace()

            // Phone input needs a phone login and a query that starts with '+' or a digit.
            phoneInput = phoneMode && !query.isBlank() && (query.first() == '+' || query.first().isDigit())
            val q = if (phoneInput && query.isNotBlank()) {
                // Keeps a leading '+' or digit and only digits after it; for example, "1(23)4-5"
                // becomes "12345".
                query.filterIndexed { i, c -> (i == 0 && (c == '+' || c.isDigit())) || (i > 0 && c.isDigit()) }
            } else {
                query
            }
            normalizedQuery = when {
                // Only phone input is reformatted; any other text stays as typed, minus
                // whitespace.
                phoneInput -> com.evsatro.evsatro.ui.photos.share.ShareLinkHelper.formatPhoneNumber(q, countryCodes, defaultPhoneCountry)
                else -> q
            }
            // For phones, the prefix is removed before matching, and text no longer than the
            // prefix gives "", so the prefix alone does not match every contact.
            val queryShortened = when {
                phoneInput && normalizedQuery?.isNotBlank() == true -> {
                    if (normalizedQuery!!.length > phonePrefix.length) {
                        normalizedQuery!!.removePrefix(phonePrefix).lowercase().removeWhitespace()
                    } else {
                        ""
                    }
                }
                normalizedQuery != null -> normalizedQuery!!.lowercase().removeWhitespace()
                else -> null
            }
            if (queryShortened.isNullOrBlank()) {
                // setSearchResults suspends until the fragment is started, so it is launched
                // instead of being called directly.
                lifecycleScope.launch {
                    setSearchResults(null)
                }
            } else {
                val filteredContacts = contacts
                    .filter {
                        // The name is lowercased before matching, while phoneOrEmail is compared
                        // as stored; the matches are then sorted by name.
                        it.name.lowercase().contains(queryShortened) || it.phoneOrEmail.contains(queryShortened)
                    }
                    .sortedWith(compareBy { it.name })
                lifecycleScope.launch {
                    setSearchResults(filteredContacts)
                }
            }

            // The field is rewritten only when normalization changed the text, so plain typing
            // does not reset it. If the caret was at or past the end of the old text, it moves to
            // the end of the new text; for example, a caret at 6 in a 6-character text becomes 8
            // when the normalized text has 8 characters.
            if (normalizedQuery != input) {
                val normalizedMaxLength = phonePrefix.length + 10 + countryCodes.size
                val normalizedQueryLength = normalizedQuery?.length ?: 0
                var selectionPos = vb.queryTxt.selectionStart
                if (selectionPos != normalizedMaxLength) {
                    if (selectionPos >= vb.queryTxt.text!!.length) {
                        selectionPos = normalizedQueryLength
                    }
                }
                vb.queryTxt.setText(normalizedQuery, TextView.BufferType.EDITABLE)
                // The caret is clamped to the new length, so a caret at 3 over a 2-character
                // result lands at 2.
                vb.queryTxt.setSelection(selectionPos.coerceAtMost(vb.queryTxt.text?.length ?: 0))
            }
            // The submit icon is shown only while there is something to submit.
            vb.iconImage.setVisible(!normalizedQuery.isNullOrBlank())
        }
        vb.iconImage.setOnClickListener {
            AppUtils.hideKeyboard(vb.queryTxt)
            if (normalizedQuery != null) {
                handleSearchInput(normalizedQuery!!)
            }
        }
        // Done and Enter submit the same way as the icon. Returning true for every action consumes
        // it.
        vb.queryTxt.setOnEditorActionListener { v, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    AppUtils.hideKeyboard(v)
                    if (normalizedQuery != null) {
                        handleSearchInput(normalizedQuery!!)
                    }
                }
            }
            true
        }

        with(vb.firstList) {
            layoutManager = LinearLayoutManagerWrapper(requireContext())
            adapter = collaboratorsAdapter
        }
        // Without READ_CONTACTS a number keypad is used; with it, a text keyboard. onResume calls
        // refreshInputState afterwards, which sets the input type again and also takes phoneMode
        // into account.
        vb.titleText.setVisible(!AppUtils.hasContactsPermission())
        vb.footerText.setVisible(!AppUtils.hasContactsPermission())
        // The title is shown only without the contacts permission. Tapping it asks for READ_CONTACTS and then
        // refreshes the input state.
        if (vb.titleText.isVisible) {
            vb.queryTxt.inputType = InputType.TYPE_CLASS_NUMBER
            vb.titleText.setOnClickListener {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) {
                    refreshInputState()
                }
            }
        } else {
            vb.queryTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // The subtitle is shown only for a phone login with an empty list; updateDoneButton keeps
        // it in step after each change.
        vb.subtitleText.setVisible(collaborators.isEmpty() && phoneMode)
        updateHint()

        // The adapter receives the list only through addCollaborator or the callbacks, so a list
        // restored in onCreate has to be pushed in here.
        if (collaborators.isNotEmpty()) {
            collaboratorsAdapter.collaborators = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
        }
        AppUtils.showKeyboard(vb.queryTxt)
    }

    override fun onResume() {
        super.onResume()
        // refreshInputState reads the permission on each call, so a permission granted while the
        // screen was away takes effect on return.
        refreshInputState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the working list so edits survive recreation; onCreate reads it back under the
        // same key.
        outState.putParcelableArrayList(KEY_COLLABORATORS, collaborators)
    }

    /**
     * Entries with a phoneOrEmail already in the list are ignored without any message.
     */
    private fun addCollaborator(collaborator: SharedLinkItem.Collaborator) {
        if (collaborators.find { it.phoneOrEmail == collaborator.phoneOrEmail } == null) {
            collaborators.add(collaborator)
            collaboratorsAdapter.collaborators = collaborators
            collaboratorsAdapter.notifyDataSetChanged()
            updateDoneButton()
        }
    }

    /**
     * The checks run in this order: owner, duplicate, then add. A new collaborator always starts
     * as VIEW_ONLY, and the field is cleared only after a successful add.
     */
    private fun submitCollaborator(phoneOrEmail: String) {
        AppUtils.hideKeyboard(vb.queryTxt)
        // A value equal to the login, or to the login's full phone number, is treated as the owner.
        if (authLogin.isNotBlank() && (phoneOrEmail.equals(authLogin, ignoreCase = true) || phoneOrEmail == AppConstants.parsePhoneNumber(authLogin))) {
            // Do not add yourself.
            ToastHelper.showErrorWithDefaults(
                requireActivity(),
                getString(R.string.err_add_owner_as_collaborator)
            )
        } else if (collaborators.any { it.phoneOrEmail == phoneOrEmail }) {
            // Collaborator has already been added to the list.
            ToastHelper.showErrorWithDefaults(
                requireActivity(),
                getString(R.string.err_collaborator_already_added)
            )
        } else {
            addCollaborator(
                SharedLinkItem.Collaborator(
                    phoneOrEmail = phoneOrEmail,
                    permission = SharedLinkItem.Permission.VIEW_ONLY
                )
            )
            vb.queryTxt.setText("", TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Shows or hides the subtitle only while the fragment is active, then enables Done whenever
     * the working list differs from the configured one.
     */
    fun updateDoneButton() {
        if (isFragmentActive()) {
            vb.subtitleText.setVisible(collaborators.isEmpty() && phoneMode)
        }
        doneButton?.isEnabled = !ShareLinkHelper.areListsEqual(
            collaborators,
            ShareLinkHelper.configurationStateFlow.value.collaborators
        )
    }

    /**
     * Returns true once a value passes validation and reaches submitCollaborator, even if that
     * method then rejects it as the owner or as a duplicate.
     */
    private fun handleSearchInput(input: String): Boolean {
        when {
            phoneMode -> { // Пользователь авторизовался по номеру..
                // The parsed number is what gets stored, and submitCollaborator compares it with
                // the parsed login to detect the owner.
                val normalizedNumber = AppConstants.parsePhoneNumber(input)
                return if (normalizedNumber != null) {
                    submitCollaborator(normalizedNumber)
                    true
                } else {
                    AppUtils.hideKeyboard(vb.queryTxt)
                    ToastHelper.showErrorWithDefaults(
                        requireActivity(),
                        getString(R.string.err_invalid_phone_number)
                    )
                    false
                }
            }

            ClientUtils.isValidEmail(authLogin) -> { // Пользователь авторизовался по валидному почтовому адресу.
                return if (ClientUtils.isValidEmail(input)) {
                    submitCollaborator(input)
                    true
                } else {
                    AppUtils.hideKeyboard(vb.queryTxt)
                    ToastHelper.showErrorWithDefaults(
                        requireActivity(),
                        getString(R.string.invalid_email_address)
                    )
                    false
                }
            }

            else -> { // Пользователь авторизовался по каким-то другим параметрам.
                // For other logins, an '@' selects email validation; anything else must parse as a
                // phone number. Failures here return false with no toast.
                val isCollaboratorValid = when {
                    input.indexOf('@') != -1 -> ClientUtils.isValidEmail(input)
                    else -> input.isValidContact()
                }
                return if (isCollaboratorValid) {
                    submitCollaborator(input)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The hint matches the accepted input: a phone login with the contacts permission gets the
     * email placeholder, and without the permission the phone one. An email login gets email only;
     * any other login gets email and phone.
     */
    private fun updateHint() {
        vb.queryTxt.hint = getString(
            when {
                phoneMode -> {
                    // Пользователь авторизовался по номеру..
                    when {
                        AppUtils.hasContactsPermission() -> {
                            R.string.recepient_placeholder_email
                        }

                        else -> {
                            R.string.recepient_placeholder_phone
                        }
                    }
                }

                ClientUtils.isValidEmail(authLogin) -> {
                    // Пользователь авторизовался по валидному почтовому адресу.
                    R.string.recepient_placeholder_email_only
                }

                else -> {
                    // Пользователь авторизовался по каким-то другим параметрам.
                    R.string.recepient_placeholder_email_and_phone
                }
            }
        )
    }

    private suspend fun setSearchResults(contacts: List<ContactInfo>?) {
        // Waits until the lifecycle is at least STARTED before touching views, so results computed
        // while stopped are applied on return.
        lifecycle.withStarted {
            searchAdapter.items = contacts
            searchAdapter.notifyDataSetChanged()
            // Exactly one of the search list and the collaborators layout is visible: results hide
            // the collaborators.
            vb.secondList.setVisible(!contacts.isNullOrEmpty())
            vb.collaboratorsLayout.setVisible(contacts.isNullOrEmpty())
            if (collaborators.size > 0) {
                with(vb.collaboratorsLayout) {
                    // When the collaborators layout has just become visible, its rebind is
                    // deferred to the next layout pass so the rows are measured with real sizes.
                    if (isLaidOut && !isLayoutRequested) {
                        collaboratorsAdapter.notifyDataSetChanged()
                    } else {
                        doOnNextLayout {
                            collaboratorsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Input type and hint follow phone mode and the contacts permission. Contacts are loaded at most
     * once, only with that permission and only while the local list is empty.
     */
    private fun refreshInputState() {
        vb.titleText.setVisible(!AppUtils.hasContactsPermission())
        vb.footerText.setVisible(!AppUtils.hasContactsPermission())
        vb.queryTxt.apply {
            inputType = if (phoneMode) {
                if (AppUtils.hasContactsPermission()) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_NUMBER
                }
            } else {
                // Non-phone logins always get an email keyboard, whatever the permission.
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            // Setting inputType can change the typeface for password variations, so the font is
            // applied again afterwards.
            typeface = ResourcesCompat.getFont(
                requireContext(),
                com.evsatro.evsatro.R.font.inter_regular
            )
        }
        updateHint()
        AppUtils.showKeyboard(vb.queryTxt)

        // Loading starts only with the permission, an empty contact list, and no earlier request.
        if (!AppUtils.hasContactsPermission() || contacts.size != 0 || contactsRequested)
            return

        contactsRequested = true
        // Both provider queries run concurrently on the IO dispatcher; only the ones needed for
        // this login are awaited below.
        lifecycleScope.launch(Dispatchers.IO) {
            // Get all contacts with phone numbers.
            val contactNumbersAsync = async {
                // Keyed by the raw number string, so repeats of the same number written the same
                // way keep the last name read, while the same number written differently stays as
                // separate entries.
                val numbers = HashMap<String, String>()
                val cursor = AppUtils.appContext.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    phoneProjection,
                    null,
                    null,
                    null
                )

                cursor?.let { contacts ->
                    if (contacts.count > 0) {
                        val nameIndex =
                            contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val phoneNumberIndex =
                            contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                        while (contacts.moveToNext()) {
                            val rawPhoneNumber = contacts.getString(phoneNumberIndex)
                            numbers[rawPhoneNumber] = contacts.getString(nameIndex)
                        }
                    }
                    // Closed whether or not any rows were read.
                    contacts.close()
                }

                numbers
            }

            // Get all contacts with email addresses.
            val contactEmailAsync = async {
                val addresses = HashMap<String, String>()
                val cursor = AppUtils.appContext.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    emailProjection,
                    null,
                    null,
                    null
                )

                cursor?.let { contacts ->
                    if (contacts.count > 0) {
                        val nameIndex =
                            contacts.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
                        val addressIndex =
                            contacts.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)

                        while (contacts.moveToNext()) {
                            // Null addresses are skipped and invalid emails are dropped before
                            // they enter the map.
                            contacts.getString(addressIndex)?.let {
                                if (ClientUtils.isValidEmail(it)) {
                                    addresses[it] = contacts.getString(nameIndex)
                                }
                            }
                        }
                    }
                    contacts.close()
                }

                addresses
            }

            // A login that parses as a phone number and is not a valid email gets only phone
            // contacts. A login that is neither gets both phone and email contacts.
            val selectedContactsForPhones = when {
                // Отбираем только Контакты с телефонными номерами:
                // --> если пользователь авторизовался по телефонному номеру;
                // --> или, если у пользователя нет возможности получать приглашения по Почте;
                phoneMode || !ClientUtils.isValidEmail(authLogin) -> contactNumbersAsync.await()
                else -> null
            }
            val selectedContactsForEmails = when {
                // Отбираем только Контакты с электронными адресами:
                // --> если пользователь авторизовался по валидному электронному адресу;
                // --> если на устройстве нет возможности получать приглашения по СМС:
                //     звонками, или SMS-сообщениями.
                ClientUtils.isValidEmail(authLogin) || !authLogin.isValidContact() -> contactEmailAsync.await()
                else -> null
            }

            // Each ContactInfo is built from the map entry's key (the number or address) followed
            // by its display name.
            val loaded = ArrayList<ContactInfo>()

            AppUtils.logDebug(TAG, "contacts with Emails: ${selectedContactsForEmails?.size ?: 0}")
            AppUtils.logDebug(TAG, "contacts with Phone Numbers: ${selectedContactsForPhones?.size ?: 0}")

            // Email contacts are added before phone contacts. Search results are re-sorted by
            // name anyway.
            selectedContactsForEmails?.forEach {
                loaded.add(ContactInfo(it.key, it.value))
            }
            selectedContactsForPhones?.forEach {
                loaded.add(ContactInfo(it.key, it.value))
            }
            // The list is swapped on the main thread because the text callback reads it there.
            withContext(Dispatchers.Main) {
                contacts.clear()
                contacts.addAll(loaded)
            }
        }
    }

    /**
     * Shows an error whose action asks for READ_CONTACTS again; the input state is refreshed later
     * through onResume.
     */
    private val onPermDenied: (List<String>) -> Unit = {
        ToastHelper.showError(
            requireActivity(),
            getString(R.string.err_title_contacts),
            getString(R.string.err_msg_contacts),
            cta = {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) { }
            },
            duration = 5000
        )
    }

    companion object {
        internal const val KEY_COLLABORATORS = "collaborators_list"
        private const val TAG = "CollaboratorsFragment"

        /**
         * Only these columns are read from the cursors in refreshInputState.
         */
        private val phoneProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        private val emailProjection = arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )

        /**
         * A contact is valid when it is not blank and parsePhoneNumber accepts it. The same rule
         * decides phoneMode and validates non-email input for other logins.
         */
        private fun String.isValidContact(): Boolean {
            return !isBlank() && AppConstants.parsePhoneNumber(this) != null
        }
    }
}
