/*
 * Lets the user pick the current person's avatar colour from eight fixed hex swatches in a
 * four-column grid, each showing the person's initials. Tapping a swatch stores its hex string in
 * pickedColorId and repaints the preview. Done hands that value to rootVM.updatePerson and goes
 * back, while Cancel goes back without saving. The person comes from rootVM.currentPerson, which
 * must be non-null when it is first read.
 */
package com.evsatro.evsatro.ui.docs.persons.edit

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.FragmentDocsPersonsEditColorBinding
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import app.support2.SelectionListener
import android.view.HapticFeedbackConstants
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.documentwallet.persons.Person
import com.google.android.material.appbar.MaterialToolbar
import ui.persons.ColorAdapter
import ui.persons.EditColorItem

class EditColorFragment : DocsOpBaseFragment() {

    override val toolbarLayoutRes = R.layout.default_toolbar_view_with_done
    override val contentLayoutRes = R.layout.fragment_docs_persons_edit_color
    val vb: FragmentDocsPersonsEditColorBinding by viewBinding(FragmentDocsPersonsEditColorBinding::bind)

    /**
     * The non-null assertion throws if no current person is set; being lazy, it is read once and
     * then kept for the fragment's lifetime.
     */
    val person: Person by lazy { rootVM.currentPerson!! }

    // First letter of the name plus the first letter of its second word, if any
    private val initials by lazy {
        // For example, "Jo Lee" splits on non-word runs into ["Jo", "Lee"] and gives "JL", while
        // "Jo" alone gives "J".
        if (person.name.isBlank()) ""
        else buildString {
            append(person.name[0])
            val parts = person.name.split(Regex("\\W+"))
            if (parts.size > 1 && parts[1].isNotBlank()) append(parts[1][0])
        }
    }
    /**
     * This stays null until a swatch is tapped.
     */
    var pickedColorId: String? = null
    private val adapter by lazy {
        ColorAdapter().apply {
            items = arrayOf(
                EditColorItem(initials, "#6A6D70"),
                EditColorItem(initials, "#EA3333"),
                EditColorItem(initials, "#C0A313"),
                EditColorItem(initials, "#2D9C26"),
                EditColorItem(initials, "#1FA6EC"),
                EditColorItem(initials, "#A735E5"),
                EditColorItem(initials, "#E86405"),
                EditColorItem(initials, "#4B65F2"),
            ).asList()
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitleTextView)?.text =
            getString(R.string.docs_persons_text_color)

        toolbar.findViewById<View>(R.id.toolbarCancelButton).setOnClickListener {
            navigateBackSafely()
        }
        toolbar.findViewById<View>(R.id.toolbarDoneButton).setOnClickListener {
            // If no swatch was tapped, null is passed here.
            rootVM.updatePerson(color = pickedColorId)
            navigateBackSafely()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Before any pick, the preview shows the stored colorId; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        vb.colorPreview.setBackgroundColor(Color.parseColor(pickedColorId ?: person.colorId))
        vb.initialsText.text = initials
        // The placeholder icon is shown only when there are no initials to draw.
        vb.placeholderIcon.setVisible(initials.isBlank())
        vb.nameText.text = person.name
        vb.colorList.layoutManager = GridLayoutManager(requireContext(), 4)
        vb.colorList.adapter = adapter
        // A tapped swatch becomes the picked colour and fills the preview.
        val onPick = object : SelectionListener {
            override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
                view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // The cast expects the adapter to report EditColorItem values and throws
                // ClassCastException otherwise.
                val color = (value as EditColorItem).color
                pickedColorId = color
                vb.colorPreview.setBackgroundColor(Color.parseColor(color ?: person.colorId))
            }

            override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {}
            override fun onSelectionModeChanged(enabled: Boolean) {}
        }
        adapter.interactionController = ItemInteractionController(onPick, adapter, false, true, 0).apply {
            // Selection is switched off after construction, so taps reach onItemClicked as single
            // picks.
            selectionEnabled = false
        }
    }
}
