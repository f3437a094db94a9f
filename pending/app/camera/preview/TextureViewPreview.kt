/*
 * Shows camera preview frames in a TextureView that is rebuilt for every surface request.
 * attachSurfaceRequest sizes and installs the view, declines any earlier request and listens for
 * the new request's completion. updateSurface then turns the current SurfaceTexture into a
 * Surface, but only once size, texture and request are all set, so it does nothing until the last
 * of the three arrives. A SurfaceTexture can also be held back while deferred and reattached
 * later.
 */
package app.camera.preview

import adapter.SafeResultFuture
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import camerainternal.SurfaceCompleterTask
import camerainternal.SurfaceListenerTask
import compat.ContextHelper
import concurrent.ResultFuture
import processing.TransformCallback
import surface.PreviewSurfaceRequest
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.f_2

/**
 * A [PreviewBase] implementation that uses [TextureView].
 */

class TextureViewPreview(
    host: PreviewHost,
    transform: PreviewTransform,
) : PreviewBase(host, transform) {

    lateinit var textureView: TextureView
    var surfaceTexture: SurfaceTexture? = null

    var surfaceFuture: SafeResultFuture? = null
    var surfaceRequest: PreviewSurfaceRequest? = null

    /**
     * Only consumed while surfaceTextureDeferred is true; applyPendingSurfaceTexture clears both
     * once the texture is attached.
     */
    var pendingSurfaceTexture: SurfaceTexture? = null
    var surfaceTextureDeferred = false

    var surfaceRef: AtomicReference<Any?>? = null

    var transformCallback: TransformCallback? = null

    override fun getPreviewView(): View? = if (::textureView.isInitialized) textureView else null

    /**
     * Returns null before the first request or while the view's texture is not yet available.
     */
    override fun getBitmap() = if (::textureView.isInitialized && textureView.isAvailable) textureView.bitmap else null

    override fun applyPendingSurfaceTexture() {
        if (surfaceTextureDeferred && pendingSurfaceTexture != null) {
            // If the view already shows this texture, nothing changes and both the pending texture
            // and the deferred flag stay set.
            if (textureView.surfaceTexture != pendingSurfaceTexture) {
                textureView.setSurfaceTexture(pendingSurfaceTexture!!)
                pendingSurfaceTexture = null
                surfaceTextureDeferred = false
            }
        }
    }

    override fun deferSurfaceTexture() {
        surfaceTextureDeferred = true
    }

    override fun attachSurfaceRequest(request: PreviewSurfaceRequest, callback: TransformCallback) {
        this.surfaceSize = request.resolution
        this.transformCallback = callback
        // The parent is emptied before the new view is added, so it ends up holding one
        // TextureView sized to the requested resolution.
        parent.apply {
            textureView = TextureView(context).apply {
                layoutParams = FrameLayout.LayoutParams(surfaceSize.width, surfaceSize.height)
            }
            textureView.surfaceTextureListener = SurfaceTextureCallback(this@TextureViewPreview)
            removeAllViews()
            addView(textureView)
        }

        // An older request that is still held is declined before being replaced, instead of being
        // silently dropped.
        surfaceRequest?.decline()
        surfaceRequest = request

        val mainExecutor = ContextHelper.mainExecutor(textureView.context)
        val cancelTask = PreviewTask(this, 0, request)
        // When the completion future is null, no cancel task is registered at all.
        request.completion.future?.addListener(cancelTask, mainExecutor)

        updateSurface()
    }

    override fun createSurfaceFuture(): ResultFuture = f_2.f(SurfaceResolver(this))

    fun updateSurface() {
        if (surfaceSize != null && surfaceTexture != null && surfaceRequest != null) {
            surfaceTexture!!.setDefaultBufferSize(surfaceSize.width, surfaceSize.height)
            val surface = Surface(surfaceTexture!!)

            val request = surfaceRequest

            // surfaceFuture is replaced on every call, and its listener is attached on the main
            // thread.
            surfaceFuture = f_2.f(SurfaceCompleterTask(this, 6, surface))

            surfaceFuture!!.delegate.addListener(
                SurfaceListenerTask(this, surface, surfaceFuture, request, 5),
                ContextHelper.mainExecutor(textureView.context)
            )
            // The view is marked as provided and notified only after the listener is in place.
            isSurfaceProvided = true
            onSurfaceReady()
        }
    }
}
