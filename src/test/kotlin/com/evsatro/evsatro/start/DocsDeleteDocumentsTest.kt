/*
 * Adds two documents and selects the first tile in the grid. It deletes that document through the
 * selection sheet and its confirmation dialog, then waits for the backend and the grid to hold one
 * document.
 */
package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** 5.10: documents selected in a type's grid are deleted from the backend once the confirmation is accepted. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsDeleteDocumentsTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun deleteRemovesTheSelectedDocumentsAfterAsking() = with(docs) {
        openType()
        pick(R.id.second_layout, PickedFiles.put("old.jpg", 0xff0000), PickedFiles.put("new.jpg", 0x00ff00))
        documents(2)
        // The grid needs its two tiles bound before a view holder can be tapped.
        host.idle(40)
        // Select mode comes first, so the tile tap below selects that document.
        click(R.id.select_button)
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        click(R.id.selected_actions_button)
        val sheet = shell.supportFragmentManager.findFragmentByTag("DocsSelectedActionSheet") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.btn_primary).performClick() // Delete
        // The idle lets the confirmation dialog appear before its positive button is pressed.
        host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the backend lists a single document.
        documents(1)
        // the grid follows once the local database has the deletion
        repeat(30) { if (grid.adapter!!.itemCount != 1) host.idle(40) }
        assertEquals(1, grid.adapter!!.itemCount)
    }
}
