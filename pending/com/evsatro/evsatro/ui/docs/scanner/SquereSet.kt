/*
 * Shows a bitmap with four draggable corner handles joined by lines, then perspective-crops the
 * chosen quadrilateral and saves it when the done action is tapped. The four corners are
 * MutableState offsets in image pixel coordinates, shared between PolygonSet, which draws the
 * outline and runs the crop, and one TargetCircle per corner, which writes dragged positions back
 * into them. Screen placement is always image coordinate times scaleFactor plus the centering
 * offset. On done, rotateAndCrop rotates the corners by the inverse of rotation, warps that region
 * onto an upright rectangle with OpenCV, and returns a new Bitmap.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evsatro.evsatro.R
import F0.p_2
import geometry.rotatePoints
import geometry.toPoint
import image.ImageSize
import kotlinx.coroutines.Deferred
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import java.io.File
import java.util.Date
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The rotation value goes to MyImage for display and to rotateAndCrop and saveJpeg for output.
 * launch receives a suspend block, which is called with two directories and an optional Deferred
 * file.
 */
@Composable
fun PolygonSet(
    imageBitmap: Bitmap,
    rotation: Int,
    goNext: (() -> Unit)? = null,
    launch: ((suspend (File, File, Deferred<File>?) -> Unit) -> Unit)
) {
    // Keyed on imageBitmap so the size is only recomputed when a different bitmap is passed in.
    val imageProperty = remember(imageBitmap) { ImageSize(imageBitmap.width, imageBitmap.height) }
    // The corners start at the image's own corners, clockwise from top left, so the initial crop
    // is the whole image. For a 1000x800 image they are (0,0), (1000,0), (1000,800) and (0,800).
    val firstCorner = remember { mutableStateOf(Offset(0f, 0f)) }
    val secondCorner = remember { mutableStateOf(Offset(imageProperty.width.toFloat(), 0f)) }
    val thirdCorner = remember {
        mutableStateOf(Offset(imageProperty.width.toFloat(), imageProperty.height.toFloat()))
    }
    val fourthCorner = remember { mutableStateOf(Offset(0f, imageProperty.height.toFloat())) }
    val isProcess = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = if (goNext != null) {
                    {
                        IconButton(
                            onClick = {
                                goNext.let { it ->
                                    it()
                                }
                            }) {
                            Icon(painterResource(id = R.drawable.ic_back),
                                contentDescription = "")
                        }
                    }
                } else null,

                actions = {
                    IconButton(onClick = {

                        isProcess.value = true

                        launch { dirRound, docDir, doneTask ->
                            val bitmap = rotateAndCrop(
                                rotation = rotation,
                                sourceBitmap = imageBitmap,
                                firstCorner = firstCorner.value,
                                secondCorner = secondCorner.value,
                                thirdCorner = thirdCorner.value,
                                fourthCorner = fourthCorner.value,
                                imageProperty = imageProperty
                            )

                            // The name is the current time in milliseconds plus .jpg, and the same
                            // name is reused for the rename into docDir.
                            val imageName = "${Date().time}" + ".jpg"

                            saveJpeg(File(dirRound, imageName), bitmap, 91, rotation)
                            // The cropped bitmap is only needed until saveJpeg returns, so its
                            // pixel memory is released here.
                            bitmap.recycle()

                            // The block waits for doneTask to complete and then moves the file it
                            // yields into docDir under imageName.
                            doneTask!!.await().renameTo(File(docDir, imageName))

                            goNext?.invoke()
                        }
                    }) {
                        Text(
                            text = stringResource(R.string.button_done),
                            fontSize = 16.sp
                        )
                    }
                }
            )
        }
    ) {
        // Starts at 1x1 until onSizeChanged reports the real size, so the layout maths below never
        // divides by or scales from a zero box.
        val boxSize = remember { mutableStateOf(IntSize(1, 1)) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size -> boxSize.value = size }
        ) {
            // fit the image into the box
            val scaleFactor = remember(boxSize.value, imageProperty) {
                // The smaller of the two ratios makes the whole image fit. For a 1080x1920 box and
                // a 3000x4000 image, min(1920/4000, 1080/3000) gives 0.36, so the image is drawn
                // at 1080x1440.
                min(
                    boxSize.value.height.toFloat() / imageProperty.height,
                    boxSize.value.width.toFloat() / imageProperty.width
                )
            }

            val imageWidth = remember(scaleFactor) { imageProperty.width * scaleFactor }
            val imageHeight = remember(scaleFactor) { imageProperty.height * scaleFactor }

            // the image is centered in the box
            val offsetY = remember(imageHeight) { (boxSize.value.height - imageHeight) / 2 }
            // Splits the unused space evenly. In the example above, offsetY is (1920-1440)/2 = 240
            // and offsetX is 0.
            val offsetX = remember(imageWidth) { (boxSize.value.width - imageWidth) / 2 }

            val imageOffset = remember(offsetY, offsetX) { Offset(offsetX, offsetY) }

            MyImage(
                image = Modifier.fillMaxSize(),
                bitmap = imageBitmap,
                offset = rotation, positionIndicator = true
            )

            // Each handle gets the same layout values so that drag deltas and limits use the same
            // mapping as the outline drawn below.
            TargetCircle(firstCorner, offsetX, imageWidth, offsetY, imageHeight, scaleFactor)
            TargetCircle(secondCorner, offsetX, imageWidth, offsetY, imageHeight, scaleFactor)
            TargetCircle(thirdCorner, offsetX, imageWidth, offsetY, imageHeight, scaleFactor)
            TargetCircle(fourthCorner, offsetX, imageWidth, offsetY, imageHeight, scaleFactor)

            Canvas(
                Modifier.fillMaxSize()
            ) {
                // Color(ULong) takes the value as an already packed Compose color, not as an ARGB
                // Int.
                val lineColor = Color(p_2.e.toULong())
                // Four segments join first to second to third to fourth and back to first, closing
                // the outline in the same clockwise order as the initial corners.
                drawLine(
                    lineColor,
                    firstCorner.value * scaleFactor + imageOffset,
                    secondCorner.value * scaleFactor + imageOffset
                )
                drawLine(
                    lineColor,
                    secondCorner.value * scaleFactor + imageOffset,
                    thirdCorner.value * scaleFactor + imageOffset
                )
                drawLine(
                    lineColor,
                    thirdCorner.value * scaleFactor + imageOffset,
                    fourthCorner.value * scaleFactor + imageOffset
                )
                drawLine(
                    lineColor,
                    fourthCorner.value * scaleFactor + imageOffset,
                    firstCorner.value * scaleFactor + imageOffset
                )
            }
        }
    }
}

private fun rotateAndCrop(
    rotation: Int,
    sourceBitmap: Bitmap,
    firstCorner: Offset,
    secondCorner: Offset,
    thirdCorner: Offset,
    fourthCorner: Offset,
    imageProperty: ImageSize
): Bitmap {

    val points = listOf(
        firstCorner.toPoint(),
        secondCorner.toPoint(),
        thirdCorner.toPoint(),
        fourthCorner.toPoint()
    )

    // The center uses (size-1)/2, the midpoint of the pixel indices. For a 1000x800 image this is
    // (499.5, 399.5).
    val imageCenter =
        Mc.g_2((imageProperty.width - 1) / 2.0, (imageProperty.height - 1) / 2.0)
    // Rotates by the complement of rotation, so 90 becomes 270 and 0 stays 0.
    val angle = if (rotation == 0) 0 else 360 - rotation

    val rotatedPoints = points.map { Mc.g_2(it.a, it.b) }
    // The result of rotatePoints is not kept. The corners are read back from rotatedPoints
    // afterwards.
    rotatePoints(rotatedPoints, angle, imageCenter)

    // corners after rotation: top left, top right, bottom left, bottom right
    val w1 = rotatedPoints[0].a
    val h1 = rotatedPoints[0].b
    val w2 = rotatedPoints[1].a
    val h2 = rotatedPoints[1].b
    // Index 3 (fourthCorner) and index 2 (thirdCorner) are swapped here. This gives the order top
    // left, top right, bottom left, bottom right, which matches dstPoints.
    val w3 = rotatedPoints[3].a
    val h3 = rotatedPoints[3].b
    val w4 = rotatedPoints[2].a
    val h4 = rotatedPoints[2].b


    // Each side length is the Euclidean distance between its two corners.
    val sideWidth1 = sqrt((w4 - w3).pow(2) + (h4 - h3).pow(2))
    val sideWidth2 = sqrt((w2 - w1).pow(2) + (h2 - h1).pow(2))

    val sideHeight1 = sqrt((h2 - h4).pow(2) + (w2 - w4).pow(2))
    val sideHeight2 = sqrt((h1 - h3).pow(2) + (w1 - w3).pow(2))

    // The shorter side of each pair is passed on. A top edge of 400.7 and a bottom edge of 380.2
    // give a width of 380 after toInt truncation.
    val outputFrame =
        outputFrameSize(
            if (sideWidth1 < sideWidth2)
                sideWidth1.toInt() else sideWidth2.toInt(),
            if (sideHeight1 < sideHeight2) sideHeight1.toInt() else sideHeight2.toInt()
        )

    val src = Mat()
    // Converting the Bitmap into Mat
    Utils.a(sourceBitmap, src)

    // outputFrame.second is passed before outputFrame.first, so second is used as the row count
    // (height) and first as the column count (width).
    val outputMat =
        Mat.D(outputFrame.second.toInt(), outputFrame.first.toInt(), Mc.b_2.c)  // create an empty Mat

    val srcPoints = Mc.e_2(
        arrayOf(
            Mc.g_2(w1.toDouble(), h1.toDouble()),
            Mc.g_2(w2.toDouble(), h2.toDouble()),
            Mc.g_2(w3.toDouble(), h3.toDouble()),
            Mc.g_2(w4.toDouble(), h4.toDouble())
        )
    )

    // The targets are the corners of the output frame in the same order as srcPoints, ending at
    // index size minus one. A 380x500 frame maps to (0,0), (379,0), (0,499) and (379,499).
    val dstPoints = Mc.e_2(
        arrayOf(
            Mc.g_2(0.0, 0.0),
            Mc.g_2((outputFrame.first - 1).toDouble(), 0.0),
            Mc.g_2(0.0, (outputFrame.second - 1).toDouble()),
            Mc.g_2(
                (outputFrame.first - 1).toDouble(),
                (outputFrame.second - 1).toDouble()
            )
        )
    )

    val wrapMatrix: Mat = Imgproc.m(srcPoints, dstPoints)

    //Warp the perspective of the given source image and return it as the destination
    Imgproc.s(src, outputMat, wrapMatrix, outputMat.z())
    src.x()

    val finalBitmap =
        Bitmap.createBitmap(outputMat.c(), outputMat.y(), Bitmap.Config.ARGB_8888)

    // Converting Mat into bitmap
    Utils.b(finalBitmap, outputMat)
    outputMat.x()

    return finalBitmap
}

/**
 * The circle's position always comes from pos, mapped to screen space with the same scale and
 * offsets as the outline.
 */
@Composable
fun TargetCircle(
    pos: MutableState<Offset>,
    offsetX: Float,
    imageWidth: Float,
    offsetY: Float,
    imageHeight: Float,
    scaleFactor: Float,
    color: Color = Color.White
) {
    val boxSize = 90.dp
    // Holds the unclamped drag position in image coordinates, separate from pos, which is only
    // moved while inside the image.
    val dragPos = remember { mutableStateOf(pos.value) }

    Box(
        modifier = Modifier
            .offset {
                // The 90.dp box is shifted up and left by 25.dp from the corner's screen point.
                IntOffset(
                    (((pos.value.x) * scaleFactor) + offsetX - 25.dp.toPx()).roundToInt(),
                    (((pos.value.y) * scaleFactor) + offsetY - 25.dp.toPx()).roundToInt()
                )
            }
            .size(boxSize)
            .pointerInput(offsetX, offsetY, scaleFactor, imageWidth, imageHeight) {
                // The keys restart gesture detection when the layout values change, so the drag
                // lambdas never use an old scale or offset.
                detectDragGestures(
                    onDragStart = {
                        dragPos.value = pos.value
                    },

                    onDrag = { _, dragAmount ->


                        val x = dragPos.value.x + dragAmount.x / scaleFactor
                        val y = dragPos.value.y + dragAmount.y / scaleFactor

                        val cornerPositionX = x * scaleFactor + offsetX
                        val cornerPositionY = y * scaleFactor + offsetY

                        dragPos.value = Offset(x, y)

                        // the corner only follows the drag while it stays inside the image
                        if ((cornerPositionX < offsetX) //leftLimit
                            || (cornerPositionX > imageWidth + offsetX) //rightLimit
                            || (cornerPositionY < offsetY) //topLimit
                            || (cornerPositionY > imageHeight + offsetY) //bottomLimit
                        ) {

                        } else {
                            // Because dragPos keeps accumulating outside the limits, the corner
                            // resumes following once the finger returns over the image, rather
                            // than staying stuck at the edge.
                            pos.value = Offset(x, y)
                        }
                    }
                )
            },

        ) {

        // MyImage is called with no bitmap and positionIndicator set, as the visible content of
        // the handle.
        MyImage(
            image = Modifier,
            bitmap = null,
            offset = 0,
            positionIndicator = true
        )

    }
}
