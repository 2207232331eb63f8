/*
 * Starts MainActivity under Robolectric and checks that startup plants the crash-reporting Timber
 * tree and shows the menu's Play button with its label.
 */
package fr.melteza.actionouverite

import android.view.View
import android.widget.TextView
import app.core.CrashlyticsTree
import fr.melteza.actionouverite.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsOnTheMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        // Timber.forest lists every planted tree, so this passes when any one of them is a
        // CrashlyticsTree, whatever else is planted.
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        val play = activity.findViewById<TextView>(R.id.play_button)
        assertEquals(View.VISIBLE, play.visibility)
        assertEquals(activity.getString(R.string.play), play.text.toString())
    }
}
