/*
 * Feeds a RecyclerView one item per PDF page of the engine. Binding sizes the image from the
 * engine's known page size, shows a loading placeholder, then launches a coroutine on the engine's
 * scope that takes the bitmap from the engine's cache or renders it on the engine's dispatcher.
 * Back on the main thread the bitmap enters a size-limited cache and is shown only if the holder
 * still holds that page.
 */
package com.evsatro.evsatro.ui.files.open.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfview.PdfPageViewHolder
import kotlin.math.abs

class PdfPageAdapter(
    val engine: PdfEngine
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied into each holder at bind time; uncached pages four or more positions beyond five away
     * are not rendered.
     */
    var currentPage: Int = 0

    override fun getItemCount(): Int {
        return engine.pageCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PdfPageViewHolder
        val currentPage = currentPage
        val engine = holder.engine
        val itemCount = engine.pageCount()
        // The last page loses its item padding so no gap is left below it.
        if (position == itemCount - 1) {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
        val page = engine.pageSizes[position]
        if (page != null) {
            with(holder.imageView) {
                layoutParams.width = page.width
                layoutParams.height = page.height
                layoutParams.width = AppUtils.getScreenWidth()
            }
        }
        holder.currentPage = currentPage
        with(holder.imageView) {
            setImageResource(R.drawable.ic_status_loading_gallery_thumbnail)
        }
        engine.scope.launch {
            val bitmap: Bitmap? = withContext(engine.dispatcher) {
                // A cached bitmap is reused first; for example with holder.currentPage 0, an
                // uncached position 4 is rendered (distance 4 < 5) while position 5 cancels and
                // keeps the placeholder.
                if (engine.cache.bitmaps[position] != null) {
                    engine.cache.bitmaps[position]
                } else if (abs(position - holder.currentPage) < 5) {
                    // Only pages close to the one being shown are rendered
                    try {
                        val renderer = engine.rendererLazy.value as PdfRenderer
                        val bitmap = PdfEngine.renderPage(engine, renderer, position)
                        bitmap
                    } catch (e: Throwable) {
                        // A render error is logged and the coroutine cancelled, so nothing is
                        // shown for this page.
                        cancel()
                        AppUtils.logError("PdfEngine", "renderPDFPage error", e)
                        null
                    }
                } else {
                    cancel()
                    return@withContext null
                }
            }
            // A cancelled coroutine or a null bitmap skips the main-thread step and the
            // placeholder stays.
            if (isActive && bitmap != null) {
                withContext(Dispatchers.Main) {
                    bitmap?.let {
                        val cache = engine.cache
                        // Another bind may have cached this page first; the check keeps it from
                        // being counted twice in totalBytes and order.
                        if (cache.bitmaps[position] == null) {
                            // Keeps the bitmap cache under 100 MB
                            while (cache.totalBytes > 104857600) {
                                // Eviction runs before the new bitmap is added, so the total can
                                // end above the limit by up to one bitmap; pages leave in the
                                // order they were cached.
                                val oldestPage = cache.order.poll()
                                oldestPage?.let {
                                    cache.totalBytes -= cache.bitmaps[oldestPage]!!.byteCount
                                    cache.bitmaps.remove(oldestPage)
                                }
                            }
                            cache.order.offer(position)
                            cache.bitmaps.put(position, bitmap)
                            cache.totalBytes += bitmap.byteCount
                        }
                        // The rendered bitmap's height replaces the placeholder height, unless the
                        // holder has since been bound to another page.
                        if (holder.bindingAdapterPosition == position) {
                            holder.imageView.layoutParams.height = bitmap.height
                            holder.imageView.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_pdf_page, parent, false)
        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // A one-page document fills the list's height; otherwise each page wraps its content
            // with a 2 dp gap below.
            if (engine.pageCount() == 1) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomMargin = 2.dpToPx
            }
        }
        return PdfPageViewHolder(itemView, engine)
    }
}
