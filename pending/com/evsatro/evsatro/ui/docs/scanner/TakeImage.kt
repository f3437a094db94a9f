/*
 * Shows a full-screen document camera, with a top bar holding a close control, a tip and a flash
 * toggle, a bottom bar holding the capture button and the captured pages, and a preview with four
 * corner markers between them. Each analysis frame is converted from YUV to an RGB OpenCV Mat and
 * shrunk. It is then passed to ScannerPoints.detect, and the corners are rotated and scaled back
 * before being written to shared state along with the upright frame size. The layout reads that
 * state to compute the same fit-center scale and margins as the preview, so the markers sit over
 * the detected corners. A tap on the capture button grabs a full image on the IO dispatcher and
 * hands the bitmap and its rotation to onCaptured, while isCapturing blocks overlapping captures.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import imaging.ScannerPoints
import imaging.rotatePoints
import imaging.scalePoints
import imaging.toBitmap
import imaging.toOffset
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Shared by the title text so every label here uses the platform default face.
 */
private val fontFamily = FontFamily.Default

//region compose
@Composable
fun CaptureButton(enabled: Boolean, onClick: () -> Unit = {}) {
    // A 70dp circular hit area with no visible content of its own; when enabled is false, taps are
    // ignored, which is how an in-flight capture blocks new ones.
    Box(
        modifier = Modifier
            .size(70.dp)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick)
    )
}

/**
 * Draws a 40dp circle centered on a point given in image pixels. The point is multiplied by scale,
 * shifted by the letterbox margins baseX and baseY, and moved back by the 20dp radius. For
 * example, with density 2 (20dp = 40px), point (100, 200), scale 0.5, baseX 30 and baseY 0 put the
 * circle's corner at (40, 60).
 */
@Composable
fun SimpleTargetCircle(
    point: () -> Offset?,
    baseX: Float,
    baseY: Float,
    scale: Float,
    color: Long = 0
) {
    // Remembered without keys, so the first point lambda stays in use; it still updates because
    // that lambda reads snapshot state, and reading it inside offset moves the work to the layout
    // phase instead of recomposition.
    val targetPoint by remember { derivedStateOf(point) }
    Box(
        modifier = Modifier
            .offset {
                // With no point yet, the circle stays at the top-left of the preview box.
                val p = targetPoint ?: return@offset IntOffset.Zero
                IntOffset(
                    ((p.x * scale) + baseX - 20.dp.toPx()).roundToInt(),
                    ((p.y * scale) + baseY - 20.dp.toPx()).roundToInt()
                )
            }
            .size(40.dp)
            .clip(CircleShape)
            .background(Color(color))
    )
}

/**
 * Draws the capture screen; onCaptured receives the bitmap and its rotation in degrees and is
 * invoked from the IO dispatcher, not the main thread.
 */
@Composable
fun TakeImage(
    onCaptured: (s: Pair<Bitmap, Int>) -> Unit = {},
    onClose: () -> Unit = {}
) {
    val context = LocalContext.current
    // Both start at 1 rather than 0 so the scale division below stays finite before the first
    // analysis frame arrives.
    val imageHeight = remember { mutableStateOf(1) }
    val imageWidth = remember { mutableStateOf(1) }
    // Set on the main thread in the click handler before the coroutine starts, so a second tap
    // sees true at once; cleared in finally.
    val isCapturing = remember { mutableStateOf(false) }
    // Saveable, so the flash choice survives configuration changes; it is handed to ImageAnalyser
    // on each recomposition.
    val flashEnabled = rememberSaveable { mutableStateOf(false) }
    // Corner points in full-resolution, upright frame coordinates; empty until the analyzer has
    // run once.
    val points = remember { mutableStateOf<List<Point>>(listOf()) }
    val capturedImages = ScannedPages.images
    val flashOnIcon = Icons.Filled.FlashOn
    val flashOffIcon = Icons.Filled.FlashOff
    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Remembered so the same ImageCapture instance is both bound to the camera and used by the
    // capture button.
    val imageCapture = remember { ImageCapture.Builder().build() }
    val scope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (topBar, preview, capture) = createRefs()
        // Pixel size of the preview box, written by onSizeChanged; 1x1 until the first measure.
        val size = remember { mutableStateOf(IntSize(1, 1)) }

        // Fit-center scale, the smaller of the two axis ratios. For example, a 1080x1600 box and a
        // 480x640 upright frame give min(1600/640 = 2.5, 1080/480 = 2.25) = 2.25.
        val scale = remember(size.value, imageWidth.value, imageHeight.value) {
            min(
                size.value.height.toFloat() / imageHeight.value,
                size.value.width.toFloat() / imageWidth.value
            )
        }

        val scaledWidth = remember(scale, imageWidth.value) { imageWidth.value * scale }
        val scaledHeight = remember(scale, imageHeight.value) { imageHeight.value * scale }

        // Centering margins; continuing the example, the frame scales to 1080x1440, so offsetY =
        // (1600 - 1440) / 2 = 80 and offsetX = 0, matching the FIT_CENTER letterbox of the
        // preview.
        val offsetY = remember(scaledHeight, size.value) { (size.value.height - scaledHeight) / 2 }
        val offsetX = remember(scaledWidth, size.value) { (size.value.width - scaledWidth) / 2 }

        Box(
            modifier = Modifier
                .background(Color.Black)
                .fillMaxWidth()
                .height(70.dp)
                .constrainAs(topBar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        ) {
            // Ends the hosting activity; if findActivity returns null, the tap does nothing.
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .align(Alignment.CenterStart)
                    .clickable { context.findActivity()?.finish() }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Text(
                text = AppUtils.getString(R.string.s_tip_text),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
            // Toggling only flips the saved flag; the new value reaches the camera through the
            // flashEnabled argument of ImageAnalyser.
            Image(
                imageVector = if (flashEnabled.value) flashOnIcon else flashOffIcon,
                contentDescription = "flash",
                modifier = Modifier
                    .clickable { flashEnabled.value = !flashEnabled.value }
                    .padding(15.dp)
                    .align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }


        Box(
            modifier = Modifier
                .background(Color.Black)
                .height(100.dp)
                .constrainAs(capture) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
        ) {
            // SpaceEvenly spreads the row's children evenly across the bar, so the empty spacer
            // boxes decide where the capture button and the page strip fall.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.size(50.dp)) {}
                Box(modifier = Modifier.size(50.dp)) {}
                CaptureButton(
                    enabled = !isCapturing.value,
                    onClick = {
                        if (capturedImages.value.size >= 50) {
                            // At 50 or more stored pages, a dialog is shown and no capture starts.
                            DialogHelper.showMessageDialog(
                                context,
                                AppUtils.getString(R.string.s_coodm_d_title),
                                AppUtils.getString(R.string.s_coodm_d_description)
                            )
                            return@CaptureButton
                        }
                        if (!isCapturing.value) {
                            isCapturing.value = true

                            // Capture and bitmap conversion run on the IO dispatcher to keep them
                            // off the main thread.
                            scope.launch(Dispatchers.IO) {
                                try {
                                    // Suspends until the camera delivers a frame; a failure
                                    // surfaces as an exception handled below.
                                    val imageProxy = runOnExecutorSuspend(imageCapture)
                                    val image = toBitmap(imageProxy)
                                    // Both the bitmap and the rotation are read before close,
                                    // because the proxy's image must not be used once it is
                                    // closed.
                                    val rotation = imageProxy.imageInfo.rotationDegrees
                                    imageProxy.close()
                                    onCaptured(Pair(image, rotation))
                                } catch (e: Exception) {
                                    // Toasts have to be shown on the main thread, so the error is
                                    // posted there.
                                    withContext(Dispatchers.Main) {
                                        Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } finally {
                                    // Runs on success and failure alike, so the button is never
                                    // left disabled.
                                    isCapturing.value = false
                                }
                            }
                        }
                    }
                )
                Box(modifier = Modifier.size(50.dp)) {}
                // The page strip's callback closes the screen through onClose.
                CapturedImages(capturedImages.value) { onClose() }
            }
        }

        // Fills the space between the two bars; its measured size drives scale and the offsets.
        Box(
            modifier = Modifier
                .constrainAs(preview) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(capture.top)
                    height = Dimension.fillToConstraints
                }
                .onSizeChanged { size.value = it }
        ) {
            // FIT_CENTER letterboxes the camera image the same way scale and the offsets do, which
            // keeps the markers aligned; COMPATIBLE makes PreviewView render through a
            // TextureView.
            val surfaceProvider = previewView(Modifier.fillMaxSize()) {
                scaleType = PreviewView.ScaleType.FIT_CENTER
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }
            // Remembered so the surface provider is attached once and the same Preview use case is
            // reused across recompositions.
            val previewUseCase = remember {
                Preview.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .build()
                    .apply { setSurfaceProvider(surfaceProvider) }
            }

            // The analyzer converts each frame to RGB and downsizes it with calculateScaledSize
            // and a target of 300 before detection. It rotates the points about the small image's
            // center by the frame rotation, multiplies them back by initDim.scale, and then
            // publishes the upright size and the points. Every Mat it creates is released in that
            // same pass.
            ImageAnalyser(
                cameraSelector = cameraSelector,
                imageCapture = imageCapture,
                flashEnabled = flashEnabled.value,
                preview = previewUseCase,
                analyzer = { imageProxy ->
                    val converter = { image: ImageProxy ->
                        val planes = image.planes
                        val y = planes[0]
                        val u = planes[1]
                        val v = planes[2]

                        val imageWidth = imageProxy.width
                        val imageHeight = imageProxy.height

                        val yBuffer = y.buffer
                        val uBuffer = u.buffer
                        val vBuffer = v.buffer

                        val isUVPacked = u.pixelStride == 2

                        // Create the Mat objects directly using the buffers
                        if (isUVPacked) {

                            // Receives four-channel RGBA output; the caller releases it after
                            // resizing.
                            val nv21Rgb = Mat()

                            // Semi-planar format: U and V share one interleaved chroma buffer
                            val yPlane = Mat(imageHeight, imageWidth, CvType.CV_8UC1, yBuffer, y.rowStride)
                            // With a pixel stride of 2, each chroma buffer is read as half-width,
                            // half-height two-channel pixels, one chroma pair per pixel. Whichever
                            // of u2 or v2 starts at the lower address holds the first byte of each
                            // pair.
                            val u2 = Mat(imageHeight / 2, imageWidth / 2, CvType.CV_8UC2, uBuffer, u.rowStride)
                            val v2 = Mat(imageHeight / 2, imageWidth / 2, CvType.CV_8UC2, vBuffer, v.rowStride)
                            // U before V in memory means NV12 ordering, otherwise NV21
                            if (v2.dataAddr() - u2.dataAddr() > 0) {
                                // In NV12 order, u2 already spans the interleaved UV pairs, so v2
                                // is not needed.
                                v2.release()
                                // Convert the NV12 data to RGBA
                                Imgproc.cvtColorTwoPlane(yPlane, u2, nv21Rgb, Imgproc.COLOR_YUV2RGBA_NV12)
                                yPlane.release()
                                u2.release()
                                nv21Rgb
                            } else {
                                // In NV21 order, v2 starts first and spans the VU pairs, so u2 is
                                // released instead.
                                u2.release()
                                // Convert the NV21 data to RGBA
                                Imgproc.cvtColorTwoPlane(yPlane, v2, nv21Rgb, Imgproc.COLOR_YUV2RGBA_NV21)
                                yPlane.release()
                                v2.release()
                                nv21Rgb
                            }
                        }
                        else {
                            // The planar path packs Y, then U, then V into one I420 array and
                            // produces three-channel RGB, not RGBA.
                            val nv21Rgb = Mat()
                            val chromaHeight = imageHeight / 2
                            // Luma plus two quarter-size chroma planes; for example, 640x480 gives
                            // chroma height 240 and 640 * 720 = 460800 bytes, with 307200 for Y
                            // and 76800 each for U and V.
                            val totalSize = imageWidth * (imageHeight + chromaHeight)
                            val buffer = ByteArray(totalSize)

                            val yRowStride = y.rowStride

                            // Optimize Y plane copy
                            var i = 0
                            // When rows have no padding, the whole luma plane is copied in one
                            // call.
                            if (yRowStride == imageWidth) {
                                yBuffer.get(buffer, 0, imageWidth * imageHeight)
                                i = imageWidth * imageHeight
                            } else {
                                // Padding bytes per row. The skip is left out after the last row,
                                // whose padding may be absent, because moving the position past
                                // the buffer limit would throw.
                                val offset = yRowStride - imageWidth
                                for (row in 0 until imageHeight) {
                                    yBuffer.get(buffer, i, imageWidth)
                                    i += imageWidth
                                    if (row < imageHeight - 1) {
                                        yBuffer.position(yBuffer.position() + offset)
                                    }
                                }
                            }

                            // Handle U and V planes more efficiently
                            val uStride = u.rowStride
                            // Despite the name, this is the count of padding bytes after each
                            // chroma row, not a stride; 0 means the rows are packed tightly.
                            val uRowStride = uStride - imageWidth / 2

                            // Only process U and V planes if necessary
                            if (uRowStride == 0) {
                                // The data is already ordered correctly
                                uBuffer.get(buffer, i, imageWidth * imageHeight / 4)
                                // V lands straight after the quarter-size U block, as the I420
                                // layout expects.
                                vBuffer.get(buffer, i + (imageWidth * imageHeight / 4), imageWidth * imageHeight / 4)
                            } else {
                                // Copy U plane
                                val uOffset = uRowStride
                                // The V loop below reuses U's padding count, so this path relies
                                // on both chroma planes having the same row stride.
                                for (row in 0 until chromaHeight) {
                                    uBuffer.get(buffer, i, imageWidth / 2)
                                    i += imageWidth / 2
                                    if (row < chromaHeight - 1) {
                                        uBuffer.position(uBuffer.position() + uOffset)
                                    }
                                }

                                // Copy V plane
                                for (row in 0 until chromaHeight) {
                                    vBuffer.get(buffer, i, imageWidth / 2)
                                    i += imageWidth / 2
                                    if (row < chromaHeight - 1) {
                                        vBuffer.position(vBuffer.position() + uOffset)
                                    }
                                }
                            }

                            // Convert the NV21 format to a readable Mat (fast conversion)
                            val nv21Mat = Mat(imageHeight + chromaHeight, imageWidth, CvType.CV_8UC1)
                            // A single-channel Mat 1.5 times the frame height is the layout that
                            // COLOR_YUV2RGB_I420 reads.
                            nv21Mat.put(0, 0, buffer)

                            // Convert planar I420 to RGB (this is fast)
                            Imgproc.cvtColor(nv21Mat, nv21Rgb, Imgproc.COLOR_YUV2RGB_I420)
                            nv21Mat.release()
                            nv21Rgb
                        }
                    }

                    val rgb = converter(imageProxy)
                    val scaledDown = Mat()
                    val initDim = calculateScaledSize(rgb.cols(), rgb.rows(), 300.0)
                    Imgproc.resize(rgb, scaledDown, Size(initDim.width.toDouble(), initDim.height.toDouble()))
                    rgb.release()
                    val scanPoints = ScannerPoints.detect(scaledDown)
                    rotatePoints(scanPoints, imageProxy.imageInfo.rotationDegrees, Point(scaledDown.width() / 2.0, scaledDown.height() / 2.0))
                    scaledDown.release()
                    scalePoints(scanPoints, initDim.scale)
                    imageHeight.value = if (imageProxy.imageInfo.rotationDegrees == 90 || imageProxy.imageInfo.rotationDegrees == 270) {
                        // Frames rotated 90 or 270 degrees are shown upright, so width and height
                        // swap; for example, a 640x480 buffer becomes 480 wide and 640 tall, in
                        // line with the rotated points.
                        imageProxy.width
                    } else imageProxy.height

                    imageWidth.value = if (imageProxy.imageInfo.rotationDegrees == 90 || imageProxy.imageInfo.rotationDegrees == 270) {
                        imageProxy.height
                    } else imageProxy.width

                    points.value = scanPoints
                }
            )


            // One marker per corner index 0 to 3; getOrNull gives null when fewer points were
            // found, which parks that marker at the origin.
            for (it in 0..3) {
                SimpleTargetCircle(
                    scale = scale,
                    baseX = offsetX,
                    baseY = offsetY,
                    point = { points.value.getOrNull(it)?.let { p -> toOffset(p) } },
                )
            }
        }
    }
}

// Walks the wrapper chain to find the hosting activity
fun Context.findActivity(): Activity? {
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // Steps one wrapper level inward; an Activity is itself a ContextWrapper, so it is caught
        // by the check above before being unwrapped.
        current = current.baseContext
    }
    // Reached when the chain ends at a context that is not a wrapper without meeting any Activity.
    return null
}
//endregion
