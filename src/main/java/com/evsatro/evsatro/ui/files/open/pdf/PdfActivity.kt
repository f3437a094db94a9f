/*
 * Shows a PDF received through a view intent as a vertical list of page images. onCreate closes
 * the main activity's task, turns the intent URI into a local file and, if that file exists,
 * builds a PdfEngine on the lifecycle scope, gives it to PdfPageAdapter and wires the
 * RecyclerView; engine errors replace the list with an error text.
 */
package com.evsatro.evsatro.ui.files.open.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPdfViewerBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.ui.utils.applyAppLocale
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import fileutils.toLocalFile
import java.io.File

class PdfActivity : AppCompatActivity() {
    val vb by viewBinding(FragmentPdfViewerBinding::bind)
    private var pdfFile: File? = null
    var scrollPosition = -1

    /**
     * Assigned only when the PDF file exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PdfPageAdapter

    override fun attachBaseContext(base: Context?) {
        // The base context gets the night mode first and the app locale second; with a null base,
        // super is not called.
        base?.let {
            val themed = ThemeUtils.applyNightMode(it, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            val localized = themed?.applyAppLocale()
            super.attachBaseContext(localized)
        }
    }

    override fun onBackPressed() {
        // Closes every activity in this task with the same affinity, not just this one.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resets the app's launch counter and closes the main activity's task before this viewer
        // sets itself up.
        AppHelpers.getApp().launchCounter = 0
        AppHelpers.getApp().mainActivityRef?.finishAffinity()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pdf_viewer)
        intent?.let {
            // Only ACTION_VIEW intents are read; for another action or a failed URI conversion
            // pdfFile stays null and no pages appear.
            if (it.action != Intent.ACTION_VIEW) return@let
            try {
                it.data?.let { uri ->
                    pdfFile = uri.toLocalFile()
                }
            } catch (e: Exception) {
                AppUtils.logError("PdfActivity", "Parse uri error", e)
            }
        }

        // A missing file leaves the list with no adapter or layout manager.
        pdfFile?.let { f ->
            if (!f.exists()) return@let
            val engine = PdfEngine(f, lifecycleScope)

            // Any engine error hides the page list and shows the error text.
            engine.errors.observe(this) { e ->
                vb.errorText.setVisible(true)
                vb.pdfPages.setVisible(false)
            }

            adapter = PdfPageAdapter(engine)
            // Remembers the first visible page once scrolling stops
            vb.pdfPages.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollPosition = (recyclerView.layoutManager as LinearLayoutManagerWrapper)
                                .findFirstVisibleItemPosition()
                        }
                    }
                }
            )
            vb.pdfPages.layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL)
            vb.pdfPages.adapter = adapter
            if (scrollPosition > 0) {
                vb.pdfPages.scrollToPosition(scrollPosition)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ThemeUtils.applyStatusBarStyle(this)
    }
}
