/*
 * Carries an account's identity and contact count, and turns them into an AccountEntity.
 */
package com.evsatro.cloudikecontacts.core.data.internaldto

import com.evsatro.cloudikecontacts.core.data.entity.AccountEntity

data class AccountDto(
    var id: String,
    val type: String,
    val name: String,
    var contactCount: Int
) {

    /**
     * isEnabled and isExist are not passed here, so both take their default of true.
     */
    fun toAccountEntity(): AccountEntity {
        return AccountEntity(
            id,
            type,
            name,
            contactCount,
        )
    }
}
