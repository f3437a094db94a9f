package com.evsatro.evsatro.ui.contacts.wizard

/** The two pages of the contacts backup wizard: the monthly offer first, then daily backups. */
enum class ContactsWizardScreen {
    MAIN,
    DAILY_BACKUP,
}
