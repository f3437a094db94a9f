package com.evsatro.evsatro.start

import android.view.View
import android.widget.EditText
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppConstants
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A file's link screen opens its expiry and link-type screens, and applying a type opens the
 * password or the people screen for it; the people picked there come back to the link screen.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FilesShareTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun theLinkScreenOpensTheLinkTypePasswordAndPeopleScreens() {
        host.signIn()
        val launcher = host.launch()
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(launcher)!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_files
        host.idle()
        Prefs2.prefs.edit().putString("public_links_access_types", "[\"all\",\"password\",\"collaborators\"]").commit()
        val file = FileItem(
            "f1", "report.txt", FileItem.ItemType.FILE, FileItem.FileType.DOCUMENT_TEXT, "root", 0L, 0L, null,
            FileItem.OfflineInfo(uri = null), null, null, null, 10L, null, false
        )

        fun click(id: Int) {
            shell.findViewById<View>(id).performClick()
            host.idle()
        }
        fun openType(row: Int, screenText: String) {
            // the link screen as the file's share row opens it, over the screen in front
            ShareLinkHelper.openShareDialog(file, false)
            host.idle()
            click(R.id.accessType)
            assertTrue(StartHarness.visibleTexts(shell).contains("Link type"))
            click(row)
            click(R.id.toolbarConfirmButton)
            assertTrue(screenText, StartHarness.visibleTexts(shell).contains(screenText))
        }
        // the link screen's expiry row opens the expiry calendar
        ShareLinkHelper.openShareDialog(file, false)
        host.idle()
        click(R.id.expiresContainer)
        assertTrue(StartHarness.visibleTexts(shell).contains("Expiry date"))

        openType(R.id.row2, "Copy password")
        openType(R.id.row1, "People with access")

        // a person added by phone number is the link's one collaborator once done
        shell.findViewById<EditText>(R.id.form_input).setText(AppConstants.phonePrefix + "9005550002")
        host.idle()
        click(R.id.form_icon_image)
        click(R.id.done_button)
        assertTrue(StartHarness.visibleTexts(shell).contains("1 person with access"))
    }
}
