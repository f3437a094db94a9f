package com.evsatro.evsatro.ui.docs

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseNavFragment
import com.evsatro.evsatro.ui.NavActivityVM
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Root of the document wallet tab. Its view is the navigation host of the wallet's screens
 * (nav_graph_docs); the graph starts at the screen the wallet's state asks for (no wallet, sign in
 * or the document types) and [showScreen] switches between those top-level screens.
 */
class DocsRootFragment : BaseNavFragment() {

    /** The wallet's top-level screens and the destination each one opens. */
    enum class DocsRootScreens(@IdRes val fragment: Int) {
        NO_WALLET(R.id.docsNoWalletFragment),
        /** Creating the wallet's password, the step after the intro. */
        BIOMETRIC_USE(R.id.docsCreatePasswordFragment),
        /** The biometric opt-in once the wallet exists. */
        USE_BIOMETRIC(R.id.docsUseBiometricFragment),
        SIGN_IN(R.id.docsSignInFragment),
        TYPES(R.id.docsTypesFragment),
        /** After opting in to biometrics the wallet opens on its document types. */
        TRIAL(R.id.docsTypesFragment),
        /** After skipping biometrics the wallet opens on its document types. */
        PIN(R.id.docsTypesFragment),
    }

    override val layoutId: Int = R.layout.fragment_docs_root

    private val vb by viewBinding(DocsRootBindingFactory())

    val navActivityViewModel = activityViewModels<NavActivityVM>()

    /** The document type that a scan or a shared file is added to; null adds to a new type. */
    var selectedDocumentType: DocumentType? = null

    val navController: NavController
        get() = vb.root.getFragment<NavHostFragment>().navController

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { StartScreenLauncher(this@DocsRootFragment).launch() }
        ScreenLifecycleCollector(viewLifecycleOwner, navActivityViewModel.value.walletDocumentsEvent, this).start()
        UriLifecycleCollector(viewLifecycleOwner, App.instance.walletEvent, this).start()
    }

    /** Opens [screen] as the only screen of the wallet's back stack. */
    fun showScreen(screen: DocsRootScreens) {
        navController.navigate(screen.fragment, null, navOptions {
            popUpTo(navController.graph.id) { inclusive = true }
        })
    }

    /** Scans documents with the camera into [documentType] (null: into a new type). */
    fun scanDocument(documentType: DocumentType?) {
        ScanDocumentsAction(this, documentType).invoke()
    }

    /** Uploads [uris] into the document type [typeId]; the upload outlives this screen. */
    fun addDocumentsToType(typeId: String, uris: List<Uri>) {
        GlobalScope.launch { UploadDocumentsTask(this@DocsRootFragment, uris, typeId).run() }
    }

    /** A new type was created from the files picked for it: they go into it now. */
    fun onDocumentTypeCreated(typeId: String, uris: List<Uri>) {
        if (uris.isNotEmpty()) addDocumentsToType(typeId, uris.toList())
    }
}
