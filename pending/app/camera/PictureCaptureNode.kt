/*
 * Turns a single still-capture request into a future backed by the processing pipeline. The one
 * capture config supplies JPEG quality and rotation, which are handed with the pipeline held by
 * the referenced node to a PipelineResolver. The result is returned inside a combined future of
 * one element, which fails when no pipeline holder is present.
 */
package app.camera

import cameracore.CaptureRequestConfig
import cameracore.ControlDelegate
import cameracore.ControlWrapper
import camerainternal.NodeReference
import concurrent.ResultFuture
import futures.CombinedFuture
import futures.FailedFuture
import futures.FutureUtil
import processing.PipelineResolver
import processing.ProcessingPipeline
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.f_2

class PictureCaptureNode(delegate: ControlDelegate, val pipeline: NodeReference) : ControlWrapper(delegate) {

    override fun processCaptureRequests(captureMode: Int, flashMode: Int, list: List<*>): ResultFuture {

        // Quality falls back to 100 and rotation to 0 when the options lack them. captureMode and
        // flashMode are never read.
        val (quality, rotationDegrees) = list.run {
            com.bumptech.glide.c_2.u("Only support one capture config.", list.size == 1)
            val captureConfig = get(0) as CaptureRequestConfig
            val config = captureConfig.options
            val quality = config.retrieveOption(CaptureRequestConfig.OPTION_JPEG_QUALITY, 100) as Int
            val rotationDegrees = config.retrieveOption(CaptureRequestConfig.OPTION_ROTATION, 0) as Int
            return@run quality to rotationDegrees
        }
        val pipelineNode = (pipeline.node as PipelineOwner).pipelineHolder
        // A null holder yields a FailedFuture, so callers get an exception through the future
        // rather than a null. The trailing 0 passed after quality and rotation is fixed.
        val future = pipelineNode?.let {
            FutureUtil.nonCancellationPropagating(
                f_2.f(PipelineResolver(it.value as ProcessingPipeline, quality, rotationDegrees, 0))
            )
        } ?: FailedFuture(Exception("Failed to take picture: pipeline is not ready."))
        return CombinedFuture(ArrayList(Collections.singletonList(future)), true, com.bumptech.glide.d_2.u())
    }
}
