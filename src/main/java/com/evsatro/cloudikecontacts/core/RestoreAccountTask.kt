package com.evsatro.cloudikecontacts.core

import android.accounts.Account
import com.evsatro.cloudikecontacts.core.api.model.common.Card
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem.TypedValue
import com.evsatro.cloudikecontacts.core.tools.ContactsCreator
import com.evsatro.cloudikecontacts.core.tools.InterruptedController
import com.evsatro.cloudikelog.Logger
import ezvcard.Ezvcard
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Writes the given backed-up cards (vCard text) to the device with the engine's ContactsCreator,
 * reporting the fraction written. The creator writes contacts to no account, so the account asked
 * for is only logged. Cards without vCard data are skipped.
 */
internal class RestoreAccountTask(
    service: BackupRestoreService,
    private val account: Account?,
    private val cards: ArrayList<Card>?
) : BackupTask(service, 102) { // the service's RESTORE_ACCOUNT_TASK

    override fun start(): Observable<*> = Observable.create<Float> { emitter ->
        Logger.debug("RestoreAccountTask", "restore ${cards?.size ?: 0} cards (asked into $account)")
        val creator = ContactsCreator(service, InterruptedController { emitter.isDisposed })
        val progress = creator.progress.subscribe { emitter.onNext(it) }
        val items = cards.orEmpty().mapNotNull { it.toContactItem() }
        val written = creator.createContacts(items)
        progress.dispose()
        if (written) emitter.onComplete()
        else if (!emitter.isDisposed) emitter.onError(IllegalStateException("Writing restored contacts failed"))
    }.subscribeOn(Schedulers.io())

    // Stopping disposes the stream, which the creator sees as its interruption.
    override fun cancel() {}

    private fun Card.toContactItem(): ContactItem? {
        val vCard = data?.takeIf { it.isNotBlank() }?.let { Ezvcard.parse(it).first() } ?: return null
        val n = vCard.structuredName
        val org = vCard.organization?.values
        return ContactItem(
            fullName = vCard.formattedName?.value,
            givenName = n?.given,
            additionalName = n?.additionalNames?.joinToString(" ")?.ifEmpty { null },
            familyName = n?.family,
            prefix = n?.prefixes?.joinToString(" ")?.ifEmpty { null },
            suffix = n?.suffixes?.joinToString(" ")?.ifEmpty { null },
            nickname = vCard.nickname?.values?.firstOrNull(),
            organization = org?.getOrNull(0),
            department = org?.getOrNull(1),
            jobTitle = vCard.titles.firstOrNull()?.value,
            note = vCard.notes.firstOrNull()?.value,
            phones = vCard.telephoneNumbers.map { tel ->
                TypedValue(cardType(tel.types.map { it.value }, true), tel.text ?: tel.uri?.number)
            },
            emails = vCard.emails.map { TypedValue(cardType(it.types.map { t -> t.value }, false), it.value) },
        )
    }

    // vCard TYPE values to the engine's card types ("mobile", "home", "work", "other").
    private fun cardType(types: List<String>, phone: Boolean): String {
        val t = types.map { it.lowercase() }
        return when {
            phone && "cell" in t -> if ("work" in t) "mobile_work" else "mobile"
            "home" in t -> "home"
            "work" in t -> "work"
            else -> "other"
        }
    }
}
