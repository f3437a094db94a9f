/*
 * Implements ServiceAccount by handing logout to the CoreScope-bound LogoutOperator, adding only a
 * dispatcher switch.
 */
package com.evsatro.sdk.core.impl.network.services.account

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.account.operatiors.LogoutOperator
import com.evsatro.sdk.core.network.services.account.ServiceAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

@CoreScope
internal class ServiceAccountImpl @Inject constructor(
    private val logoutOperator: LogoutOperator,
) : ServiceAccount {

    /**
     * Runs the operator's session check and HTTP call on Dispatchers.IO; its exceptions reach the
     * caller unchanged.
     */
    override suspend fun logOut() = withContext(Dispatchers.IO) {
        logoutOperator.logOut()
    }
}
