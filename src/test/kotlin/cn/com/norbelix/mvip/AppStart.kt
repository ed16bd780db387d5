/*
 * Launches MainActivity under Robolectric in landscape against a local backend replacement and
 * reports what appears. The server's base URL goes into a system property before the activity is
 * built. The main looper is then advanced so startup replies can land, and finally the visible
 * texts are printed and the decor view is saved as a PNG.
 */
package cn.com.norbelix.mvip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import server.BackendServer

import java.io.File

/**
 * Starts the app the way its host does, against the backend replacement on this machine:
 * `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`. It prints the texts of the
 * visible views and writes a PNG of the screen. Not part of the test suite (no *Test name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
class AppStart {

    @Test
    fun start() {
        // Uses the backend.port system property, or 0 when it is unset.
        val backend = BackendServer.start(Integer.getInteger("backend.port", 0))
        System.setProperty("whitepiano.api.baseUrl", backend.baseUrl())
        println("backend replacement: ${backend.baseUrl()}")
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                repeat(20) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
                    Thread.sleep(50)
                }
                val root = controller.get().window.decorView
                println("visible texts:")
                printTexts(root)
                // Width and height are raised to at least 1 because createBitmap rejects a zero
                // size, which a view that was never laid out would report.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot ${bitmap.width}x${bitmap.height}: ${out.absolutePath}")
            }
        } finally {
            backend.stop()
        }
    }

    /**
     * Depth-first walk. An unshown view returns at once, which also skips its whole subtree, and
     * texts that are only whitespace are not printed.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
