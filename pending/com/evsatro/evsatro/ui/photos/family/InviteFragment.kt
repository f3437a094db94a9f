/*
 * Shows the family invite link and lets the user copy or share it. On view creation the fragment
 * applies its toolbar once, then fetches the family item and builds the link from the app base URL
 * and the family hash. The link is kept in inviteLink, where the copy and send click handlers read
 * it. The toolbar's cancel button, the share callback and the AlbumUtils close listener all go
 * through onClose, which clears the root fragment's toolbar defaults.
 */
package com.evsatro.evsatro.ui.photos.family

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.AppConfig
import com.evsatro.logging.AppLogger
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.BasePhotosFragment
import com.evsatro.evsatro.ui.photos.FamilyRootFragment
import com.evsatro.evsatro.ui.photos.common.AlbumUtils
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.data.dto.FamilyItem
import com.evsatro.vodafone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class InviteFragment : BasePhotosFragment() {
    companion object {
    }

    private var toolbarReady = false
    private var actionBarView: View? = null

    /**
     * The cast runs on first access, so the parent must be a FamilyRootFragment by then; NONE
     * skips lazy synchronization.
     */
    private val rootFragmentLazy = lazy(LazyThreadSafetyMode.NONE) {
        parentFragment as FamilyRootFragment
    }

    private val clipboardManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Null until the family item fetch emits; each emission overwrites it.
     */
    private var inviteLink: String? = null

    override val layoutId: Int get() = R.layout.fragment_family_invite

    override fun onViewCreatedContent(view: View?, savedInstanceState: Bundle?) {
        // The view can be rebuilt while this instance survives, so the flag keeps the toolbar
        // config from being applied again.
        if (!toolbarReady) {
            rootFragmentLazy.value.applyDefaults(createActionBarConfig())
            rootFragmentLazy.value.updateActionBar(true)
            toolbarReady = true
        }

        PhotoManager.familyManagement.obtainFamilyItem()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    AppLogger.getInstance().error("InviteFragment", "Obtain FamilyItem: error", it)
                    AppUtils.showToast(R.string.backup__error__other)
                },
                onNext = {
                    val item = it.get() as FamilyItem
                    inviteLink = AppConfig.getBaseUrl() + "/invite?fchash=" + item.familyHash
                    // The link is shown without its scheme
                    view?.findViewById<FontTextView>(ResourceIds.ButtonIds.invitationLink)?.text =
                        inviteLink!!.substringAfter("//")

                    AppLogger.getInstance().info("InviteFragment", "Obtain FamilyItem: success")
                }
            )

        view!!.findViewById<AppCompatImageView>(ResourceIds.ButtonIds.copy_btn)!!.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING vibrates even when haptic feedback is turned off
            // system-wide.
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            val clipData = ClipData.newPlainText("", inviteLink)
            clipboardManagerLazy.value.setPrimaryClip(clipData)
            AppUtils.showToast(R.string.common__action__copied)
        }

        // The share completion callback closes the screen, the same as cancel.
        view.findViewById<FontButton>(ResourceIds.ButtonIds.send_btn).setOnClickListener {
            AlbumUtils.shareLink(
                hostActivity, inviteLink, getString(
                    R.string.photos__familyCloud__invite__titile
                )
            ) { onClose() }
        }

        AlbumUtils.setCloseListener { onClose() }
    }

    override fun T() {
        // Removes the close listener set in onViewCreatedContent before calling the base
        // implementation.
        AlbumUtils.setCloseListener(null)
        super.T()
    }

    override fun createActionBarConfig(): ToolbarConfig {
        // The custom bar view replaces both the home button and the title.
        return createToolbarConfig().apply {
            showHomeButton = false
            showTitle = false
            setupActionBarView()
            customView = actionBarView
        }
    }

    private fun setupActionBarView() {
        val context = context
        // The view is inflated only once and reused by later calls; with no context the customView
        // stays null.
        if (actionBarView == null && context != null) {
            actionBarView =
                LayoutInflater.from(context)?.inflate(R.layout.inc_action_bar_family_add_photos, null)
            val cancelButton = actionBarView?.findViewById<View>(R.id.btn_cancel)
            titleView = actionBarView?.findViewById(R.id.title)
            cancelButton?.setOnClickListener {
                onClose()
            }
        }
    }

    private fun onClose() {
        // Passing null resets the root fragment's toolbar defaults set in onViewCreatedContent.
        rootFragmentLazy.value.applyDefaults(null)
        rootFragmentLazy.value.requireController()
    }
}
