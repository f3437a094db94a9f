package com.evsatro.evsatro.ui.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support2.SelectionListener
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Selection in the app's lists (the base the photo, album and document lists go through): a tap
 * opens the item, a long press starts multiple choice with that item selected, taps then toggle the
 * selection, and with auto-exit the mode ends when the last item is deselected.
 */
@RunWith(RobolectricTestRunner::class)
class ItemInteractionControllerTest {
    private val clicked = mutableListOf<Any?>()
    private val modes = mutableListOf<Boolean>()

    private val listener = object : SelectionListener {
        override fun onItemClicked(position: Int, view: View, model: Any?, payload: Any?, inSelectionMode: Boolean) {
            clicked += model
        }
        override fun onSelectionModeChanged(inSelectionMode: Boolean) {
            modes += inSelectionMode
        }
        override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {}
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 3
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
    }

    @Test
    fun tapOpensLongPressSelectsAndTheLastDeselectionLeavesTheMode() {
        val controller = ItemInteractionController(listener, adapter, false, true, 0)
        val item = View(RuntimeEnvironment.getApplication())
        controller.bindTags(1, item, "photo", 11L, true)

        item.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(listOf<Any?>("photo"), clicked)

        assertTrue(item.performLongClick())
        assertTrue(controller.isMultipleChoice)
        assertEquals(setOf<Any>(11L), controller.selectedIds)
        // A second long press does not restart the mode
        assertFalse(controller.onLongItemClick(2, "video", 12L))

        item.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(listOf<Any?>("photo"), clicked)
        assertTrue(controller.selectedIds.isEmpty())
        assertFalse(controller.isMultipleChoice)
        assertEquals(listOf(true, false), modes)
    }
}
