/*
 * Declares the component's public surface: the document and wallet managers from
 * DocumentWalletManager plus the session unit, built through a Builder that requires
 * CoreUtilities; DaggerDocumentWalletComponent implements it.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.documentwallet.DocumentWalletManager;
import com.evsatro.sdk.documentwallet.document.DocumentManager;
import com.evsatro.sdk.documentwallet.impl.DocumentWalletSessionUnit;
import com.evsatro.sdk.documentwallet.wallet.WalletManager;

@DocumentWalletScope
public interface DocumentWalletComponent extends DocumentWalletManager {
    @Override
    DocumentManager getDocumentManager();

    DocumentWalletSessionUnit getSessionUnit();

    @Override
    WalletManager getWalletManager();

    interface Builder {
        DocumentWalletComponent build();

        Builder coreUtilities(CoreUtilities coreUtilities);
    }
}
