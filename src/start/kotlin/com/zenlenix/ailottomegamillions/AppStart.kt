/*
 * Renders one screen of the app as text and as a PNG, run as a single Robolectric test. The
 * StubServer comes up before MainActivity, because Host.launch waits until Home has unlocked the
 * navigation, which needs the server's answer. The screen's own navigation button is clicked, then
 * Host.follow builds any activity the click asked for, so screens that are separate activities are
 * captured as well as fragment screens. The server is stopped in finally even when launching or
 * drawing throws.
 */
package com.zenlenix.ailottomegamillions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The start: `mvn -q test -Dtest=AppStart -Dscreen=<Home|History|AiSelect|AiSupport|Shake|MyRecord|
 * SimpleFrequency|Reappear|OthersApp>`. Brings up the stand-in server, launches MainActivity under
 * Robolectric, lets it load, opens the named screen through the app's own navigation, prints the
 * texts that it shows and writes target/screen-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {
    /**
     * The keys are the names accepted by -Dscreen; an unknown name makes getValue throw
     * NoSuchElementException before anything is drawn.
     */
    private val buttons = mapOf(
        "Home" to R.id.btnNavHome, "History" to R.id.btnNavHistory, "AiSelect" to R.id.btnNavAiSelect,
        "AiSupport" to R.id.btnNavAiSupport, "Shake" to R.id.btnNavShake, "MyRecord" to R.id.btnNavMyRecord,
        "SimpleFrequency" to R.id.btnNavSimpleFrequency, "Reappear" to R.id.btnNavReappear,
        "OthersApp" to R.id.btnNavOthersApp
    )

    @Test
    fun start() {
        val name = System.getProperty("screen", "Home")
        val server = StubServer().start()
        try {
            val main = Host.launch()
            main.findViewById<View>(buttons.getValue(name)).performClick()
            Host.settle()
            // A fragment screen starts no Intent, so follow returns null and MainActivity itself
            // is captured; SimpleFrequency, Reappear and OthersApp are captured as the newly built
            // activity.
            val shown: Activity = Host.follow(main) ?: main
            val root = shown.window.decorView
            println("== $name (${shown.javaClass.simpleName})")
            Host.texts(root).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and outputStream does not create the
            // target directory, so the run must start where target already exists, as a Maven
            // build provides.
            val png = File("target/screen-$name.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== written ${png.path}")
        } finally {
            server.stop()
        }
    }
}
