/*
 * Prepares scanned page images stored under scan_temp_folder, applies an OpenCV effect to each,
 * and binds them into a PDF with one page per image. getOrCreateEffectImageFile caches its output
 * by file name in the effect folder. generatePDF builds all effect files first, then sizes each
 * page with readImageInfo and fitToA4Size. Pixel data is never rotated: rotation lives only in the
 * EXIF orientation tag, read by getExifRotation and written back by saveJpeg, so any step that
 * copies an image must carry that tag along. loadScaledBitmap and calculateScaledSize shrink large
 * images to about a target edge length.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.O_2
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.finishWithoutAnimation
import effects.MatEffects
import app.support2.OneShotValue
import imaging.ContinuationCallback
import imaging.ImageInfo
import imaging.ScaledSize
import kotlin.Pair
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlinx.coroutines.yield
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.ximgproc.Ximgproc

val defaultExecutor: Executor = W7.t_2.d(lc.I_2.c)

/**
 * Executor that awaitResult hands to the source together with its callback.
 */
val ioExecutor: Executor = W7.t_2.d(lc.I_2.a)

fun clearTempFolders() {
    // Empties the scan folders under both the files and the cache directory, although the folder
    // getters below create theirs only under filesDir.
    deleteRecursively(File(AppUtils.getAppContext().filesDir, "scan_temp_folder"))
    deleteRecursively(File(AppUtils.getAppContext().cacheDir, "scan_temp_folder"))
}

// Deletes all files below the folder; the folders themselves are kept.
fun deleteRecursively(file: File) {
    // A missing path or a plain file is ignored. An error is printed and ends only the loop of the
    // folder where it was thrown, because each recursive call has its own try.
    if (file.exists() && file.isDirectory) {
        try {
            val names = file.list()
            if (names != null) {
                for (name in names) {
                    val child = File(file, name)
                    if (child.isDirectory) {
                        deleteRecursively(child)
                    } else {
                        File(file, name).delete()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun Context.getUnwrappedFolder(): File {
    // Each folder getter calls mkdirs on every call, so the returned folder exists on first use.
    return File(filesDir, "scan_temp_folder" + File.separator + "unwrapped").apply { mkdirs() }
}

fun Context.getEffectFolder(): File {
    return File(filesDir, "scan_temp_folder" + File.separator + "effect").apply { mkdirs() }
}

fun Context.getImageFolder(): File {
    return File(filesDir, "scan_temp_folder" + File.separator + "img").apply { mkdirs() }
}

fun File.getExifRotation(): Int {
    val p = j2.g_2(this).d(1, "Orientation")
    // Maps the tag value to degrees: 3, 6 and 8 give 180, 90 and 270, and any other value gives 0.
    return when (p) {
        3 -> 180
        6 -> 90
        8 -> 270
        else -> 0
    }
}

// Turns the EXIF orientation by 90 degrees clockwise.
fun File.rotateExifOrientation() {
    val p = j2.g_2(absolutePath)
    val exifOrientation = p.d(1, "Orientation")
    val nextOrientation = when (exifOrientation) {
        // 0 and 1 both count as unrotated. Values step through the cycle 1, 6, 3, 8, and any value
        // outside it resets to 1. Only the tag changes, never the pixels.
        0, 1 -> 6
        6 -> 3
        3 -> 8
        else -> 1
    }
    p.H("Orientation", nextOrientation.toString())
    p.D()
}

fun File.readImageInfo(): ImageInfo {
    val orientation = getExifRotation()
    // Only the bounds are decoded, so no pixel memory is allocated, and the out fields hold the
    // stored, unrotated size.
    val decodeBoundsOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        inScaled = true
    }
    BitmapFactory.decodeFile(absolutePath, decodeBoundsOptions)
    val originWidth = decodeBoundsOptions.outWidth
    val originHeight = decodeBoundsOptions.outHeight
    // At 90 or 270 degrees, width and height are swapped to describe the image as shown. For
    // example, a 4000 x 3000 file tagged 90 gives width 3000 and height 4000, while originWidth
    // stays 4000.
    return if (orientation % 180 == 90) {
        ImageInfo(
            width = originHeight,
            height = originWidth,
            originWidth = originWidth,
            originHeight = originHeight,
            orientation = orientation,
        )
    } else {
        ImageInfo(
            width = originWidth,
            height = originHeight,
            originWidth = originWidth,
            originHeight = originHeight,
            orientation = orientation,
        )
    }
}

/**
 * The receiver must be an Activity or the cast throws. The file URI is posted before the activity
 * finishes.
 */
fun Context.openFile(unwrappedFile: File) {
    App.getApp().walletEvent.j(
        OneShotValue(Uri.fromFile(unwrappedFile))
    )
    (this as Activity).finishWithoutAnimation()
}

suspend fun getOrCreateEffectImageFile(
    originFile: File,
    context: Context,
    effectId: Int,
): File {
    // The cache key is only the origin file's name, so an existing effect file is returned as is,
    // whatever effectId is passed.
    val file = File(context.getEffectFolder(), originFile.name)
    if (file.exists()) return file
    var srcMat = Mat()
    val exifRotation = originFile.getExifRotation()
    // Decoded pixels keep their stored orientation, and the EXIF rotation read above is written
    // back onto the output by saveJpeg.
    Utils.a(
        BitmapFactory.decodeFile(
            originFile.absolutePath,
            BitmapFactory.Options().apply {
                inScaled = false
            }
        ),
        srcMat
    )
    // Each yield lets a cancelled coroutine stop between the heavy steps.
    yield()

    // Each branch leaves srcMat pointing at the Mat still in use and calls x() on the one it
    // replaced. Id 0 keeps the decoded pixels, and unknown ids are handled the same way as 1.
    when (effectId) {
        0 -> {}
        1 -> {
            val resultMat = MatEffects.increaseContrast(srcMat)
            srcMat.x()
            srcMat = resultMat
        }
        2 -> {
            val resultMat = Mat()
            Imgproc.i(srcMat, resultMat, 7)
            val (lower, upper) = MatEffects.calculateRange(resultMat)
            val darkResultMat = Mat()
            Core.d(resultMat, darkResultMat, lower, upper)
            resultMat.x()
            srcMat.x()
            srcMat = darkResultMat
        }
        // Id 3 chains many intermediate Mats. All except output2BG, which becomes srcMat, get x()
        // called at the end, so any Mat added here must join that cleanup.
        3 -> {
            val increaseContrastMat = MatEffects.increaseContrast(srcMat)
            srcMat.x()

            val blured = Mat()
            val blurSize = Mc.i_2(5.0, 5.0)
            Imgproc.d(
                increaseContrastMat,
                blured,
                blurSize
            )

            val rgb: MutableList<Mat> = ArrayList(3)
            repeat(3) {
                rgb.add(Mat())
            }
            Core.k(blured, rgb)
            val (R, G, B) = rgb

            val g = Mat()
            Core.h(R, G, g)
            val gAll = Mat()
            Core.h(g, B, gAll)

            val b = Mat()
            Core.g(R, G, b)
            val bAll = Mat()
            Core.g(b, B, bAll)

            val result = Mat()
            Core.e(gAll, bAll, result)

            val backGround = Mat()
            val scalar = Mc.h_2()
            scalar.a = doubleArrayOf(255.0, 0.0, 0.0, 0.0)
            Core.j(result, scalar, backGround)

            val gray = Mat()
            Imgproc.r(backGround, gray, 0.0, 255.0, 8)

            Imgproc.k(gray, gray, Mat(), Mc.g_2(-1.0, -1.0), 1)

            val grayInv = Mat()
            Core.c(gray, grayInv)

            val background100 = Mat()
            Imgproc.i(increaseContrastMat, background100, 6)
            val gainDivides = Mat()
            Ximgproc.a(background100, gainDivides)
            val f2 = Mat()
            Core.b(gainDivides, gainDivides, f2, gray)

            val f1 = Mat()
            Core.b(increaseContrastMat, increaseContrastMat, f1, grayInv)

            val f2BG = Mat()
            Imgproc.i(f2, f2BG, 8)
            val f1BG = Mat()
            Imgproc.i(f1, f1BG, 1)

            val output2 = Mat()
            Core.a(f2BG, f1BG, output2)
            increaseContrastMat.x()

            val output2BG = Mat()
            Imgproc.i(output2, output2BG, 7)
            output2.x()
            rgb.forEach { it.x() }
            listOf(blured, g, gAll, b, bAll, result, backGround, gray, grayInv, background100, gainDivides, f2, f1, f2BG, f1BG).forEach { it.x() }

            srcMat = output2BG
        }
        else -> {
            val resultMat = MatEffects.increaseContrast(srcMat)
            srcMat.x()
            srcMat = resultMat
        }
    }
    yield()

    val resultBitmap = Bitmap.createBitmap(
        srcMat.c(),
        srcMat.y(),
        Bitmap.Config.ARGB_8888
    )

    Utils.b(resultBitmap, srcMat)
    srcMat.x()
    yield()

    // The JPEG carries the origin's rotation, so readImageInfo later reports the same orientation
    // for it.
    file.saveJpeg(resultBitmap, exifRotation = exifRotation)
    return file
}

@Throws(IOException::class)
suspend fun generatePDF(context: Context, filterId: Int, destDir: File, images: List<File>, filename: String): File? {

    val file = File(destDir, filename)

    // All effect files are made before any page is added. A cancellation or failure there leaves
    // no PDF file on disk, since the file is only created further down.
    return ab.a_2().use { document ->
        val effectFiles = images.map { image ->
            getOrCreateEffectImageFile(image, context, filterId)
        }
        for (effectFile in effectFiles) {
            val img = effectFile.readImageInfo()
            // The page size comes from the stored, unrotated size, and the rotation is passed to
            // the page separately below.
            val (outWidth, outHeight) = fitToA4Size(img.originWidth, img.originHeight)
            val orientation = img.orientation

            val stream = FileInputStream(effectFile)
            stream.use {
                // The file is copied into memory so it can be read twice: once for its bounds,
                // then again after reset, which returns a ByteArrayInputStream to its start.
                val byteArrayOutputStream = ByteArrayOutputStream()
                stream.copyTo(byteArrayOutputStream)
                val bitarray: ByteArray = byteArrayOutputStream.toByteArray()

                val byteStream = ByteArrayInputStream(bitarray)
                val bitmapOptions = BitmapFactory.Options()
                bitmapOptions.inJustDecodeBounds = true
                BitmapFactory.decodeStream(byteStream, null, bitmapOptions)
                byteStream.reset()

                val image = h8.n_2(
                    document,
                    byteStream,
                    Wa.g_2.P0,
                    bitmapOptions.outWidth,
                    bitmapOptions.outHeight,
                    db.a_2.Z
                )
                val width = outWidth.toFloat()
                val height = outHeight.toFloat()
                val page = ab.b_2(bb.b_2(width, height))
                document.a(page)
                page.X.h0(Wa.g_2.q1, orientation)
                ab.c_2(document, page).use { contentStream ->
                    contentStream.a(image, width, height)
                }
            }
        }
        // If a file with this name already exists, null is returned and nothing is written; use
        // still closes the document.
        if (!file.createNewFile()) {
            return null
        }
        document.g(file)
        file
    }
}

/**
 * Suspends until the ContinuationCallback passed to source.G, together with ioExecutor, resumes
 * the coroutine.
 */
suspend fun awaitResult(source: O_2): Any? = suspendCoroutine<Any?> { continuation ->
    source.G(ioExecutor, ContinuationCallback(continuation))
}

fun calculateScaledSize(
    width: Int,
    height: Int,
    insideSize: Double,
): ScaledSize {
    // The size is kept with scale 1 only when both sides are below insideSize. A side equal to it
    // goes through the scaling path, which also yields scale 1.
    if (width < insideSize && height < insideSize) {
        return ScaledSize(
            width.toDouble(), height.toDouble(),
            1.0
        )
    }
    val scaledScale: Double
    val scaledWidth: Double
    var scaledHeight = insideSize
    // The longer side becomes insideSize, and the scale is original over scaled size. For example,
    // 4000 x 3000 inside 1000 gives 1000 x 750 with scale 4.0. Equal sides take the else branch.
    if (width > height) {
        scaledWidth = insideSize
        scaledHeight = insideSize * height.toDouble() / width.toDouble()
        scaledScale = height.toDouble() / scaledHeight
    } else {
        scaledWidth = scaledHeight * width.toDouble() / height.toDouble()
        scaledScale = width.toDouble() / scaledWidth
    }
    return ScaledSize(scaledWidth, scaledHeight, scaledScale)
}

// Fits the size into an A4 page of 1240 x 1754 pixels.
fun fitToA4Size(x: Int, y: Int): Pair<Int, Int> {
    // Sizes are handled in portrait form and swapped back. For example, 3000 x 2000 becomes 2000 x
    // 3000, then 1240 x 1860 after the width cap, then about 1169 x 1754 after the height cap, and
    // is returned as 1754 to 1169.
    val swap = x > y
    var width = if (swap) y.toFloat() else x.toFloat()
    var height = if (swap) x.toFloat() else y.toFloat()
    if (width > 1240f) {
        val scale = width / 1240f
        height /= scale
        width /= scale
    }
    if (height > 1754f) {
        val scale = height / 1754f
        height /= scale
        width /= scale
    }
    // Smaller sizes are never scaled up, and toInt truncates the results.
    return if (swap) height.toInt() to width.toInt()
    else width.toInt() to height.toInt()
}

fun loadScaledBitmap(
    sourceFile: File,
    maxBitmapSize: Int,
): Pair<Bitmap, Int> {
    // The target edge is a band of maxBitmapSize plus or minus 100. Images whose longer stored
    // side is at most the upper bound are decoded at full size.
    val edgeSmallCount = 100
    val minSizeScale = maxBitmapSize - edgeSmallCount
    val maxSizeScale = maxBitmapSize + edgeSmallCount
    val imageInfo = sourceFile.readImageInfo()
    var origBmpSize = max(imageInfo.originHeight, imageInfo.originWidth)
    var bitmap: Bitmap
    val opt = BitmapFactory.Options()
    opt.inScaled = false
    if (origBmpSize > maxSizeScale) {
        var sample = 1
        // The sample doubles while halving again stays at or above the target, then steps up by
        // one until the edge lands in the band, stepping back once if it drops below. For example,
        // with target 1000 and a 3000 edge, sample 2 gives 1500, which is above 1100, so sample 3
        // gives 1000.
        while (origBmpSize / sample / 2 >= maxBitmapSize) sample *= 2
        var scaledSize = origBmpSize.toDouble() / sample
        while (true) {
            if (scaledSize in minSizeScale.toDouble()..maxSizeScale.toDouble()) {
                break
            } else if (scaledSize < minSizeScale) {
                sample--
                break
            } else {
                sample++
            }
            scaledSize = origBmpSize.toDouble() / sample
        }
        // BitmapFactory may round a sample that is not a power of two down, for example 3 to 2, so
        // the decoded edge is measured again below.
        opt.inSampleSize = sample
        bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, opt)!!
        origBmpSize = max(bitmap.width, bitmap.height)
        if (maxSizeScale <= origBmpSize) {
            // Height and width go in swapped and the result is read back swapped, so the
            // proportions hold. For example, a 1500 x 1125 bitmap becomes 1000 x 750.
            val scaledSize = calculateScaledSize(
                bitmap.height,
                bitmap.width,
                maxBitmapSize.toDouble()
            )
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                scaledSize.height.toInt(),
                scaledSize.width.toInt(),
                true
            )
            // createScaledBitmap can return the same bitmap, which must then not be recycled.
            if (bitmap !== scaledBitmap) {
                bitmap.recycle()
            }
            bitmap = scaledBitmap
        }
    } else {
        bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, opt)
    }
    // The orientation is returned, not applied, so the caller must rotate the bitmap itself.
    return bitmap to imageInfo.orientation
}

fun File.saveJpeg(bitmap: Bitmap, quality: Int = 91, exifRotation: Int = 0) {
    // The stream is closed by use before the file is reopened to set the tag.
    FileOutputStream(this).use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
        it.flush()
    }
    // Rotation 0 writes no tag. 90, 180 and 270 map back to 6, 3 and 8, the reverse of
    // getExifRotation, and any other value is stored as 8.
    if (exifRotation != 0) {
        val p = j2.g_2(absolutePath)
        p.H(
            "Orientation", when (exifRotation) {
                0 -> 1
                90 -> 6
                180 -> 3
                else -> 8
            }.toString()
        )
        p.D()
    }
}

@Throws(IOException::class)
fun Context.copyFileToUri(uri: Uri, file: File) {
    // If the resolver returns no stream, nothing is copied and no error is raised; use closes both
    // streams.
    contentResolver.openOutputStream(uri)?.use { outputStream ->
        FileInputStream(file).use { inputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}
