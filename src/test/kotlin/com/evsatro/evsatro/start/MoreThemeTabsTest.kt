package com.evsatro.evsatro.start

import com.evsatro.evsatro.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** More from a More screen leads back to the More home; after the theme change, which makes the shell again, the tabs work. */
class MoreThemeTabsTest : MoreTabScreens() {
    private val tabs get() = shell.findViewById<BottomNavigationView>(R.id.bottomNavView)

    private fun tap(tab: Int) {
        tabs.selectedItemId = tab
        host.idle()
    }

    private fun assertMoreHome() {
        assertTrue(texts().toString(), texts().containsAll(listOf("Settings", "Help and feedback")))
        assertEquals(R.id.navigation_more, tabs.selectedItemId)
    }

    @Test
    fun moreLeadsBackToTheMoreHomeAndTheTabsWorkAfterTheThemeChange() {
        openMore()
        click(R.id.btnSettings)
        tap(R.id.navigation_more)
        assertMoreHome()
        click(R.id.btnSettings)
        tap(R.id.navigation_files)
        tap(R.id.navigation_more) // the More tab where it was left
        assertTrue(texts().toString(), texts().contains("Auto upload"))
        assertEquals(R.id.navigation_more, tabs.selectedItemId)
        tap(R.id.navigation_more)
        assertMoreHome()
        click(R.id.btnSettings)
        click(R.id.btnAppearance)
        click(R.id.autoRow) // dark: the shell is made again in the new theme
        tap(R.id.navigation_more)
        assertTrue(texts().toString(), texts().contains("Theme")) // the More tab where it was left
        assertEquals(R.id.navigation_more, tabs.selectedItemId)
        tap(R.id.navigation_more)
        assertMoreHome()
        tap(R.id.navigation_files)
        assertTrue(texts().toString(), texts().contains("My files"))
        assertEquals(R.id.navigation_files, tabs.selectedItemId)
    }
}
