/*
 * Shows a bottom-sheet wizard that cannot be cancelled, whose content follows the
 * wizardScreenState flow of the PhotosRootVM scoped to the top PhotosNavFragment. On the
 * TIMELINE_ALBUMS screen it starts a looping job that moves the pager back and forth across three
 * pages and, in step, resizes and slides the topBtnBg highlight. Any other screen stops that loop
 * and shows a different layout and set of click handlers. The per-page offset arrays are handed to
 * a one-shot pre-draw LayoutSizeListener, and the loop reads them later. pageAnimationJob and
 * lastPage are shared between the flow collector, the loop and onDismiss.
 */
package com.evsatro.evsatro.ui.photos.wizard

import app.ui.wizard.WizardSheetCallback
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.core.view.OneShotPreDrawListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetPhotosWizardBinding
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.animatePageTo
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import wizard.PhotosWizardClickListener
import wizard.PhotosWizardPagerAdapter
import sizing.LayoutSizeListener

class PhotosWizardActionSheet : BottomSheetDialogFragment(R.layout.sheet_photos_wizard) {
    private val vb: SheetPhotosWizardBinding by viewBinding(SheetPhotosWizardBinding::bind)

    val binding: SheetPhotosWizardBinding get() = vb

    /**
     * Resolved on first access in onViewCreated. The cast throws if the top fragment is not a
     * PhotosNavFragment, and the VM is scoped to that fragment rather than to this sheet.
     */
    val photosRootVm by lazy {
        requireActivity().supportFragmentManager.getTopFragment()
            .let { it as PhotosNavFragment }
            .let { ViewModelProvider(it).get(PhotosRootVM::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches no longer dismiss the sheet.
        isCancelable = false
    }

    /**
     * At most one page loop should run, so every launch cancels the previous job first.
     */
    private var pageAnimationJob: Job? = null
    /**
     * The page shown before the latest step. It decides which way to go when leaving the middle
     * page.
     */
    private var lastPage: Int = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb.pager.adapter = PhotosWizardPagerAdapter(childFragmentManager, lifecycle)
        val containerLm = vb.phoneLayout.layoutParams as LinearLayoutCompat.LayoutParams
        val containerStartMargin = containerLm.marginStart

        // Indexed by pager page 0..2. They stay zero until the pre-draw listener has run on
        // phoneLayout.
        val containerOffsets = arrayOf(0, 0, 0)
        val widthOffsets = arrayOf(0, 0, 0)

        val pickLm = vb.topBtnBg.layoutParams as ConstraintLayout.LayoutParams
        val pickView = vb.topBtnBg
        OneShotPreDrawListener.add(
            vb.phoneLayout,
            LayoutSizeListener(vb.phoneLayout, widthOffsets, this, containerOffsets, containerStartMargin, pickLm, pickView, 1)
        )

        val screenFlow = photosRootVm.wizardScreenState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels this block when a new screen arrives, but not the loop
                // launched from it. That loop lives in the fragment's lifecycleScope, so the
                // branches cancel it explicitly.
                screenFlow.collectLatest {
                    when (it) {
                        PhotosWizardScreen.TIMELINE_ALBUMS -> {
                            vb.topLayout.setVisible(false)
                            vb.phoneLayout.setVisible(true)
                            vb.subtitle.setVisible(false)
                            vb.titleText.setText(R.string.lezhat_va_v_bezpechy)
                            vb.buttonText.setText(R.string.rozpocati_rezervne_kopiyuvannya)
                            pageAnimationJob?.cancel()
                            // Bounded to 1000 steps, each 2000 ms apart. The job is paused while
                            // the fragment is below STARTED.
                            pageAnimationJob = lifecycleScope.launchWhenStarted {
                                repeat(1000) {
                                    delay(2000L)
                                    // Ping-pong order: from 0 the pager goes to 1, then to 2
                                    // (lastPage is 0), then to 1, then to 0 (lastPage is now 2).
                                    // The loop repeats 0,1,2,1,0.
                                    var target = when (vb.pager.currentItem) {
                                        0 -> 1
                                        1 -> if (lastPage == 0) 2 else 0
                                        2 -> 1
                                        else -> 0
                                    }
                                    // Start and end values are captured before animating so the
                                    // callback can interpolate between them.
                                    val toWidth = widthOffsets[target]
                                    val fromWidth = pickLm.width
                                    val toXOffset = containerOffsets[target]
                                    val fromXOffset = pickView.translationX
                                    val sizeDiff = toWidth - fromWidth
                                    val xDiff = toXOffset - fromXOffset
                                    lastPage = vb.pager.currentItem
                                    pickView.translationX = toXOffset.toFloat()

                                    // The absolute fraction serves as progress. For example, with
                                    // fromWidth 100, toWidth 160 and a fraction of 0.5, the width
                                    // becomes 100 + 30 = 130.
                                    vb.pager.animatePageTo(target) { layoutFraction ->
                                        val abs = abs(layoutFraction)
                                        pickLm.width = fromWidth + (abs * sizeDiff).toInt()
                                        // Reassigning layoutParams requests a new layout, so the
                                        // width change is applied.
                                        pickView.layoutParams = pickLm
                                        pickView.translationX = fromXOffset + (xDiff * abs)
                                    }
                                }
                            }
                            vb.nextButton.setOnClickListener(PhotosWizardClickListener(this@PhotosWizardActionSheet, 0))
                        }
                        else -> {
                            pageAnimationJob?.cancel()
                            vb.topLayout.setVisible(true)
                            vb.subtitle.setVisible(true)
                            vb.phoneLayout.setVisible(false)
                            vb.titleText.setText(R.string.dostup_do_bezlichi_vashikh_photo)
                            vb.buttonText.setText(R.string.prodovzhiti)
                            vb.nextButton.setOnClickListener(PhotosWizardClickListener(this@PhotosWizardActionSheet, 1))
                            vb.subtitle.setOnClickListener(PhotosWizardClickListener(this@PhotosWizardActionSheet, 2))
                            // The box is checked again each time this screen is shown, whatever
                            // the user chose before.
                            vb.autoUploadCheckBox.isChecked = true
                            vb.skipLayout.setOnClickListener(PhotosWizardClickListener(this@PhotosWizardActionSheet, 3))
                        }
                    }
                }
            }
        }
    }

    /** Leaves the wizard for the photos home. */
    fun setupToolbar() {
        findNavController().navigate(R.id.action_to_photos)
    }

    //==================================================================================================================
    //Dismiss logic


    // A drag sets the sheet back to expanded, so the wizard cannot be swiped away.
    private val bottomSheetCallback = WizardSheetCallback(3, this)

    /**
     * The sheet opens fully expanded, and the callback registered here is removed again in
     * onDismiss.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * Removing the callback stops the behavior from holding this fragment. The loop is cancelled
     * at dismissal rather than waiting for the lifecycle to end.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        pageAnimationJob?.cancel()
        super.onDismiss(dialog)
    }
}
