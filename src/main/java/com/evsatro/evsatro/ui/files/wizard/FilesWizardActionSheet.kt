/*
 * Shows a non-cancelable, fully expanded bottom sheet that plays an automatic wizard demo driven
 * by the screen state of the FilesRootVM it shares with the top FilesRootFragment. On MAIN it
 * installs a fresh FilesWizardAdapter and launches a timed coroutine that slides a highlight under
 * the top tabs, pages the pager, flashes a home item, reveals a done state and scrolls a documents
 * page. On any other screen it cancels that coroutine and shows the final step, whose buttons
 * dismiss the sheet. Tab geometry is measured once before the first draw into arrays the coroutine
 * reads, and onDismiss unregisters the sheet callback and cancels the coroutine.
 */
package com.evsatro.evsatro.ui.files.wizard

import app.ui.wizard.WizardSheetCallback
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetFilesWizardBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.FilesRootFragment
import com.evsatro.evsatro.ui.files.FilesRootVM
import com.evsatro.evsatro.ui.utils.animatePageTo
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class FilesWizardActionSheet : BottomSheetDialogFragment(R.layout.sheet_files_wizard) {

    private val vb by viewBinding(SheetFilesWizardBinding::bind)

    /**
     * The top fragment must be a FilesRootFragment when this is first read, or the cast throws.
     */
    private val filesVM: FilesRootVM by lazy {
        ViewModelProvider(requireActivity().supportFragmentManager.getTopFragment() as FilesRootFragment)
            .get(FilesRootVM::class.java)
    }

    /**
     * Holds the MAIN demo coroutine so a later MAIN emission, any other screen, or dismissal can
     * cancel it.
     */
    private var collectJob: Job? = null
    /**
     * Pager item recorded at the last highlight move; it decides the direction when the current
     * item is 1.
     */
    private var lastPagerPosition = 0

    /**
     * The same instance is added in setupDialog and removed in onDismiss.
     */
    private val bottomSheetCallback = WizardSheetCallback(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the sheet; only the buttons' dismiss calls
        // below do.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backgroundView = vb.topBtnBg
        // Added to each tab's left edge when the highlight offsets are computed.
        val marginStart = (vb.phoneLayout.layoutParams as LinearLayoutCompat.LayoutParams).marginStart

        // Width and horizontal position of the highlight for each of the three pages
        val widths = arrayOf(0, 0, 0)
        val positions = arrayOf(0, 0, 0)

        val frameParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams

        val phoneLayout = vb.phoneLayout
        // Tab widths and lefts are only valid after layout, so they are read just before the first
        // draw and kept for the coroutine.
        phoneLayout.doOnPreDraw {
            val tabs = vb.topButtons
            // Needs at least three children in topButtons, or getChildAt returns null and reading
            // the width throws.
            repeat(widths.size) { index ->
                val tab = tabs.getChildAt(index)
                widths[index] = tab.width
                positions[index] = marginStart + tab.left
            }
            frameParams.width = widths[0]
            backgroundView.layoutParams = frameParams
            backgroundView.translationX = positions[0].toFloat()
        }

        val screenFlow = filesVM.screenState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel this block on a new emission, but the block only
                // launches work and returns, which is why collectJob is cancelled explicitly.
                screenFlow.collectLatest { screen ->
                    when (screen) {
                        FilesWizardScreen.MAIN -> {
                            // A new adapter per MAIN emission restarts the pager from its first
                            // page.
                            val adapter = FilesWizardAdapter(this@FilesWizardActionSheet)
                            vb.wizardPager.adapter = adapter
                            collectJob?.cancel()
                            // This job runs in the fragment's scope, outside collectLatest, so a
                            // new screen emission does not cancel it by itself; the cancel above
                            // (on the next MAIN), the one for other screens, or the one in
                            // onDismiss stops it.
                            collectJob = lifecycleScope.launchWhenStarted {
                                delay(2000L)
                                val pager = vb.wizardPager
                                // The result is both the target page and the highlight tab: item 0
                                // or 2 gives 1, item 1 after 0 gives 2, and item 1 after 1 or 2
                                // gives 0.
                                val activePosIdx = when {
                                    pager.currentItem == 0 || pager.currentItem == 2 -> 1
                                    pager.currentItem == 1 && lastPagerPosition == 0 -> 2
                                    else -> 0
                                }
                                // Start values are captured so each frame interpolates from them
                                // rather than from values already changed during the animation.
                                val oldBorderValue = frameParams.width
                                val oldMarginValue = backgroundView.translationX
                                val borderDelta = widths[activePosIdx] - oldBorderValue
                                val marginDelta = positions[activePosIdx] - oldMarginValue
                                lastPagerPosition = pager.currentItem
                                // The frame callback below overwrites this offset on every frame,
                                // starting from oldMarginValue.
                                backgroundView.translationX = positions[activePosIdx].toFloat()
                                // abs(factor) scales the deltas, so a width going from 100 to 160
                                // is 130 at a factor of 0.5 or -0.5.
                                pager.animatePageTo(activePosIdx) { factor ->
                                    frameParams.width = oldBorderValue + (abs(factor) * borderDelta).toInt()
                                    backgroundView.layoutParams = frameParams
                                    backgroundView.translationX = abs(factor) * marginDelta + oldMarginValue
                                }
                                // Recolours the first two tab labels after the move.
                                vb.topBtnSecondText.setTextColor(AppUtils.getColor(context, R.color.white))
                                vb.topBtnFirstText.setTextColor(AppUtils.getColor(context, R.color.grey_14))
                                delay(2000L)
                                // The home item stays visible for 369 ms before being hidden
                                // again.
                                adapter.setHomeVisible(true)
                                delay(369L)
                                adapter.setHomeVisible(false)
                                // Always pages to 2, whichever page was reached above.
                                vb.wizardPager.animatePageTo(2)
                                // скрываем фон и кнопки
                                vb.topBtnBg.setVisible(false)
                                vb.topButtons.setVisible(false)
                                vb.doneImage.setVisible(true)
                                vb.doneText.setVisible(true)
                                // анимируем скролл миниатюр
                                delay(2000L)
                                // The scroll runs only if the documents page fragment is still
                                // active, since its binding is read right after.
                                val fragment = adapter.attachedPage(DocumentsPage::class.java, adapter.documentsPage.value)
                                if (fragment.isFragmentActive()) {
                                    val root = fragment.binding.root
                                    // A single-value ObjectAnimator reads the current scrollY as
                                    // its start, so this scrolls from there to the root's bottom
                                    // over 2 seconds.
                                    ObjectAnimator
                                        .ofInt(root, "scrollY", root.bottom)
                                        .setDuration(2000L).start()
                                }
                            }
                            vb.mainBtn.setOnClickListener { filesVM.showNextWizardScreen() }
                        }
                        else -> {
                            // Stops the MAIN demo so it cannot change views that this branch has
                            // just hidden or replaced.
                            collectJob?.cancel()
                            vb.secondBtn.setVisible(true)
                            vb.doneImage.setVisible(false)
                            vb.phoneImage.setVisible(false)
                            vb.pagerContainer.setVisible(false)
                            vb.wizardTitle.text = getString(R.string.cloud_documents_wizard_step1_title)
                            vb.wizardSubtitle.text = getString(R.string.main_caption_to_start_using)
                            vb.secondBtn.setVisible(true)
                            vb.stepLayout.setVisible(true)
                            vb.mainBtn.setOnClickListener { dismiss() }
                            // Unlike the main button, this button reports completion to the view
                            // model before dismissing.
                            vb.secondBtn.setOnClickListener {
                                filesVM.onWizardFinish()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expands the sheet right away and registers the callback once the dialog exists.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        // Ensures the demo coroutine does not keep touching the binding after the sheet closes.
        collectJob?.cancel()
        super.onDismiss(dialog)
    }

}
