/*
 * Turns taps on the types screen into actions chosen by mode. Mode 0 opens an action sheet. Modes
 * 1 to 3 give a key-tap haptic and navigate to a create screen. Any other mode opens a sheet for
 * the current selection. Modes 2 and 3 first empty the shared static selectedUris list on
 * DocsCreateTypeFragment.
 */
package com.evsatro.evsatro.ui.docs.types

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import androidx.navigation.fragment.NavHostFragment

// One listener for the buttons of the types screen; mode selects the action.
class DocsTypesClickListener(val fragment: DocsTypesFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                // If the fragment is detached, activity is null and the tap does nothing.
                fragment.activity?.let {
                    DocsTypesActionSheet().apply {
                        show(it.supportFragmentManager, "DocsTypesActionSheet")
                        onConfirmListener = typesActionSheetConfirmListener(fragment)
                        onCancelListener = typesActionSheetCancelListener(it, fragment)
                    }
                }
            }

            1 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                NavHostFragment.findNavController(fragment).navigate(R.id.action_docsTypesFragment_to_docsTypeCreateCountryFragment,null,null)
            }
            2 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // Empties URIs left over from an earlier visit, so the document-creation screen
                // starts with no selection.
                DocsCreateTypeFragment.selectedUris.clear()
                NavHostFragment.findNavController(fragment).navigate(R.id.action_docsTypesFragment_to_docsTypeCreateDocumentFragment, null, null)
            }
            3 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                DocsCreateTypeFragment.selectedUris.clear()
                NavHostFragment.findNavController(fragment).navigate(R.id.action_docsTypesFragment_to_docsTypeCreateDocumentFragment,null,null)
            }
            else -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                fragment.activity?.let {
                    val sheet = DocsTypesSelectedActionSheet()
                    var typeName = ""
                    // A null controller or id set gives null, which is not 1, so the sheet gets no
                    // arguments and typeName stays empty.
                    if (fragment.typesAdapter.selectionController?.selectedIds?.size == 1) {
                        // Checked because first() throws on an empty list.
                        if (DocsTypesFragment.selectedDocumentTypes.size > 0) {
                            sheet.arguments = (Bundle().apply {
                                putParcelable("type", DocsTypesFragment.selectedDocumentTypes.first())
                            })
                            typeName = DocsTypesFragment.selectedDocumentTypes.first().name
                        }
                    }
                    sheet.show(it.supportFragmentManager, "DocsTypesSelectedActionSheet")
                    // The type name is passed only when exactly one type was selected.
                    sheet.onConfirmListener = selectedFoldersConfirmListener(fragment, it, typeName)
                    sheet.onCancelListener = selectedFoldersCancelListener(fragment)
                }
            }

        }
    }
}
