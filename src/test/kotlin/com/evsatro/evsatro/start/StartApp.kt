package com.evsatro.evsatro.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.evsatro.evsatro.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): Robolectric, standing in for the device, creates App from the
 * manifest and launches the launcher activity, against the backend replacement on this machine.
 * With -Dstart.signedIn=true a user is signed in first (a token the backend issued), so the
 * launcher goes on to the main shell. The screen the user would see is written to
 * target/start/<Activity>.png and its texts are printed.
 *
 * Not a test (surefire does not pick the name up): run it with -Dtest=StartApp.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val host = StartHarness()
        try {
            println("backend replacement at ${host.backend.baseUrl()}")
            if (System.getProperty("start.signedIn").toBoolean()) {
                host.signIn()
                println("signed in as a user the backend replacement created")
            }
            var shown: Activity = host.launch()
            val next = host.nextStarted(shown)
            if (next != null) {
                println("${shown.javaClass.simpleName} started ${next.component?.className}")
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                shown = Robolectric.buildActivity(type, next).setup().get()
                host.idle()
            }
            val png = File("target/start/${shown.javaClass.simpleName}.png")
            writeScreen(shown, png)
            println("screen of ${shown.javaClass.name}: ${png.absolutePath}")
            println("visible texts:")
            StartHarness.visibleTexts(shown).forEach { println("  $it") }
            if (LocalNetworkOnly.refused.isNotEmpty()) {
                println("outside hosts refused (nothing left this machine): ${LocalNetworkOnly.refused}")
            }
        } finally {
            host.stop()
        }
    }

    private fun writeScreen(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
