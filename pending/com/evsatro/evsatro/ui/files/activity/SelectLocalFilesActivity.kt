/*
 * Lets the user pick local items to upload, in one of two modes read from an int extra that the
 * companion's intent factories write. onCreate chooses the mode. It then sets the action icon, the
 * title and the fragment, and wires the buttons so that each one dispatches through
 * currentFragment. Confirm returns the fragment's selected ids under "ids" with RESULT_OK, and
 * cancel returns RESULT_CANCELED. updateTitle also sets the action and confirm buttons from the
 * current fragment's selection state.
 */
package com.evsatro.evsatro.ui.files.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evsatro.model.LocalItem
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.ui.files.fragments.local.BaseLocalFragment
import com.evsatro.evsatro.ui.files.fragments.local.FilesFragment
import com.evsatro.evsatro.ui.files.fragments.local.MediaFragment
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.vodafone.R

class SelectLocalFilesActivity : BaseActivity() {
    private var mode: Mode = Mode.MEDIA
    private var currentFragment: BaseLocalFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_files_local_select)
        // The mode is stored as an ordinal. A missing extra defaults to 0, which is MEDIA, and an
        // int outside 0..1 throws ArrayIndexOutOfBoundsException.
        mode = Mode.values()[getIntent().getIntExtra(modeExtraKey, 0)]

        findViewById<Toolbar>(R.id.toolbar).b(0, 0)

        val fragment: BaseLocalFragment
        val layout = findViewById<FrameLayout>(R.id.fragment_content)
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        // Only FILES mode adds the rule that places the content frame above the confirm button.
        if (mode == Mode.MEDIA) {
            (findViewById<ImageView>(ResourceIds.ButtonIds.ab_action_img)).
            setImageResource(R.drawable.ic_media_unselected)
            updateTitle(getString(R.string.files__localStorage__selectMedia__title))
            fragment = MediaFragment()
        } else {
            (findViewById<ImageView>(ResourceIds.ButtonIds.ab_action_img)).
            setImageResource(R.drawable.ic_checkbox_off)
            params.addRule(RelativeLayout.ABOVE, R.id.btn_confirm)
            updateTitle(getString(R.string.files__localStorage__selectOther__title))
            fragment = FilesFragment()
        }

        // The click listeners and onBackPressed read currentFragment, so it must hold the fragment
        // that was just added.
        currentFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.
            b(R.id.fragment_content, fragment).
            addToBackStack(null).
            c()

        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).text =
            getString(R.string.common__action__upload)
        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).setOnClickListener {
            Analytics.logEvent("files_file_upload", null)
            // If currentFragment is null, the "ids" extra is put as null.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("ids", currentFragment?.getSelectedIds()))
            finish()
        }

        findViewById<FrameLayout>(ResourceIds.ButtonIds.ab_cancel_button).setOnClickListener{
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        findViewById<FrameLayout>(ResourceIds.ButtonIds.ab_action_button).setOnClickListener{
            currentFragment?.performAction()
        }

    }

    override fun onBackPressed() {
        // Back cancels in media mode and moves up a directory in files mode. If currentFragment is
        // null, back does nothing.
        if (currentFragment is MediaFragment) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (currentFragment is FilesFragment) {
            (currentFragment as FilesFragment).navigateUp()
        }
    }

    fun updateTitle(title: String) {
        findViewById<FontTextView>(ResourceIds.ButtonIds.ab_title).setText(title)
        findViewById<FontTextView>(ResourceIds.ButtonIds.ab_title).setTextColor(
            ContextCompat.getColor(this, R.color.main_color_white)
        )
        findViewById<ImageView>(ResourceIds.ButtonIds.ab_cancel_button_icon).setColorFilter(
            ContextCompat.getColor(this, R.color.main_color_white)
        )

        // The action button shows only if at least one item is not a DIR. For example, items made
        // only of folders hide it, and a null state gives false.
        val itemsAvailableForAction = currentFragment?.getSelectionState()?.getItems()?.any {
            it.type != LocalItem.Type.DIR
        } ?: false
        findViewById<FrameLayout>(ResourceIds.ButtonIds.ab_action_button).visibility =
            if (itemsAvailableForAction) View.VISIBLE else View.GONE

        // A null fragment or selection state leaves confirm disabled.
        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).isEnabled =
            currentFragment?.getSelectionState()?.isConfirmEnabled() ?: false
    }

    /**
     * Intents carry these ordinals, so reordering the constants would swap what existing intents
     * mean.
     */
    enum class Mode { MEDIA, FILES }

    companion object {
        private val modeExtraKey: String = "mode"

        /**
         * Pairs with createFilesIntent; both write the ordinal that onCreate maps back to a Mode.
         */
        fun createMediaIntent(context: Context): Intent {
            val intent = Intent(context, SelectLocalFilesActivity::class.java)
            intent.putExtra(modeExtraKey, Mode.MEDIA.ordinal)
            return intent
        }

        fun createFilesIntent(context: Context): Intent {
            val intent = Intent(context, SelectLocalFilesActivity::class.java)
            intent.putExtra(modeExtraKey, Mode.FILES.ordinal)
            return intent
        }
    }
}
