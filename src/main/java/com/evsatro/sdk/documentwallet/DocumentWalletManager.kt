/*
 * Exposes the wallet's document, persons and wallet managers through one cached component. Because
 * build is synchronized, concurrent first calls create a single component and register its session
 * unit only once. Later calls return the cached component and ignore the coreUtilities they pass.
 */
package com.evsatro.sdk.documentwallet

import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.documentwallet.document.DocumentManager
import com.evsatro.sdk.documentwallet.impl.dagger.DaggerDocumentWalletComponent
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletComponent
import com.evsatro.sdk.documentwallet.persons.PersonsManager
import com.evsatro.sdk.documentwallet.wallet.WalletManager
import kotlinx.coroutines.runBlocking

interface DocumentWalletManager {
    val documentManager: DocumentManager
    val personsManager: PersonsManager
    val walletManager: WalletManager

    companion object {
        /**
         * This is returned as a DocumentWalletManager, so DocumentWalletComponent must be a
         * subtype of that interface.
         */
        private var component: DocumentWalletComponent? = null

        @Synchronized
        fun build(coreUtilities: CoreUtilities): DocumentWalletManager {
            // runBlocking blocks the calling thread, while it holds the lock, until registerUnit
            // finishes.
            val component = this.component ?: DaggerDocumentWalletComponent.builder()
                .coreUtilities(coreUtilities)
                .build()
                .also { instance ->
                    // The session unit is registered only once, when the component is first created
                    runBlocking { coreUtilities.sessionManager.registerUnit(instance.sessionUnit) }
                }
            this.component = component
            return component
        }
    }
}
