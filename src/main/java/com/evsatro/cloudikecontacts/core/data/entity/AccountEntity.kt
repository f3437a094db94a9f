/*
 * Holds one account's state and converts it into an AccountItem, which receives every field except
 * isExist.
 */
package com.evsatro.cloudikecontacts.core.data.entity

import com.evsatro.cloudikecontacts.core.data.dto.AccountItem

data class AccountEntity(
    var id: String = "",
    var type: String = "",
    var name: String = "",
    var contactCount: Int = 0,
    var isEnabled: Boolean = true,
    var isExist: Boolean = true
) {
    /**
     * isExist is not passed on, so the resulting item never carries it.
     */
    fun toAccountItem(): AccountItem {
        return AccountItem(
            id,
            type,
            name,
            contactCount,
            isEnabled,
        )
    }
}
