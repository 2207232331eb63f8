/*
 * Starts MainActivity under Robolectric with native graphics and lays its window out at 1080 by
 * 1920 pixels. It prints every visible text on screen and in any open dialog, then writes a PNG of
 * the activity's window. It uses the test runner only as a launcher and asserts nothing.
 */
package fr.melteza.actionouverite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.melteza.actionouverite.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (README): App from the manifest, then MainActivity as the
 * launcher opens it. Prints the texts on screen and saves target/screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted during setup, so the screen shows the state after start.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val width = 1080
        val height = 1920
        // Measured and laid out at an exact size, since no display sizes the window here;
        // otherwise it would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(root)
        // Dialogs have their own windows, so each open dialog's decor view is walked on its own.
        activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }
            .forEach { println("Dialog on top:"); printTexts(it) }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Draws only the activity's window, so dialogs are not in the image.
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // The path is relative to the working directory; the target folder must exist, or the
        // stream cannot be opened. PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden subtrees are skipped, and texts print in depth-first order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
