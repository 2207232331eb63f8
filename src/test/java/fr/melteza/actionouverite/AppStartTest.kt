package fr.melteza.actionouverite

import android.os.Looper
import android.view.View

import fr.melteza.actionouverite.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsOnTheMenu() {
        val app = app()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app.appComponent is app.di.AppComponent)
        val play = activity.findViewById<View>(R.id.play_button)
        assertEquals(View.VISIBLE, play.visibility)
        assertEquals(activity.getString(R.string.play), (play as android.widget.TextView).text.toString())
    }
}
