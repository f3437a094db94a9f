package com.evsatro.cloudikecontacts.core.repositories

import android.content.Context
import android.provider.ContactsContract
import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto
import com.evsatro.cloudikecontacts.util.log.LoggerWrapper
import javax.inject.Inject
import io.reactivex.SingleEmitter

/**
 * Reads the accounts that own raw contacts on the device, with the number of live raw contacts of
 * each. Raw contacts without an account type belong to no account and are not listed.
 */
class ContactAccountRepositoryImpl @Inject constructor(
    private val context: Context,
    private val logger: LoggerWrapper
) : ContactAccountRepository {

    override fun subscribe(observer: SingleEmitter<List<AccountDto>>) {
        val accounts = LinkedHashMap<String, AccountDto>()
        context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.ACCOUNT_NAME),
            "${ContactsContract.RawContacts.DELETED} = 0",
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val type = cursor.getString(0) ?: continue
                val name = cursor.getString(1) ?: ""
                val id = accountId(type, name)
                val account = accounts.getOrPut(id) { AccountDto(id, type, name, 0) }
                account.contactCount++
            }
        }
        logger.logV(TAG, "Accounts with contacts: ${accounts.values}")
        observer.onSuccess(accounts.values.toList())
    }

    companion object {
        private const val TAG = "CnAccountRepo"

        fun accountId(type: String, name: String): String = "$type/$name"
    }
}
