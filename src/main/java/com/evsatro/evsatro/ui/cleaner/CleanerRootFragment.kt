package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseNavFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Host of the cleaner screens. Its view is the navigation host of nav_graph_cleaner; the screen
 * shown follows the cleaners' combined state in [CleanerRootVM] (see collectScreen).
 */
class CleanerRootFragment : BaseNavFragment() {

    /** A cleaner screen and its destination in nav_graph_cleaner; UNKNOWN changes nothing. */
    enum class CleanerScreen(val destinationId: Int) {
        INACTIVE(R.id.cleanerInactiveFragment),
        ANALYZING(R.id.cleanerAnalyzingFragment),
        ANALYZED(R.id.cleanerAnalyzedFragment),
        EMPTY(R.id.cleanerEmptyFragment),
        CLEANING(R.id.cleanerCleaningFragment),
        CLEANED(R.id.cleanerCleanedFragment),
        UNKNOWN(0)
    }

    override val layoutId: Int = R.layout.fragment_cleaner_root

    override val bottomNavEnabled: Boolean? = false

    val binding by viewBinding(CleanerRootViewBinding())

    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        CleanerRootStoreProvider(CleanerRootOwnerProvider(this)).invoke()
    }

    val vmLazy: Lazy<CleanerRootVM> = ViewModelLazy(
        CleanerRootVM::class,
        CleanerRootStoreGetter(owner),
        CleanerRootFactoryProvider(this, owner),
        CleanerRootCreationExtras(owner)
    )

    var currentScreen: CleanerScreen = CleanerScreen.UNKNOWN

    lateinit var navController: NavController

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Set once the first known state has put the graph in place.
        val graphSet = Ref.BooleanRef()
        viewLifecycleOwner.lifecycleScope.launch {
            collectStarted(viewLifecycleOwner, vmLazy.value.readOnlyState, savedInstanceState, graphSet)
        }
    }
}
