/*
 * Checks MainActivity's update reminder dialog and its ad banner under Robolectric. start waits
 * until the reminder holds its config, and check then loads a JSON config by hand, runs the
 * version check and returns the latest AlertDialog, or null. A dialog must appear only for an
 * enabled config whose versionCode is higher. force_update hides the negative button, makes the
 * dialog not cancelable and shows it again on resume. The banner test switches premium state and
 * checks the banner and its promotion child.
 */
package fr.melteza.actionouverite

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import fr.melteza.actionouverite.ui.main.MainActivity
import fr.melteza.actionouverite.ui.widget.AdBannerView
import fr.melteza.actionouverite.ui.widget.UpdateReminder
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateBannerTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity's fetch callback loads the default config: wait for it, or it may overwrite the test's.
        val config = UpdateReminder::class.java.getDeclaredField("config").apply { isAccessible = true }
        waitFor { config.get(activity.updateReminder.get()) != null }
    }

    /** Loads [json] into MainActivity's reminder and checks: the update dialog shown, if any. */
    private fun check(json: String): AlertDialog? {
        val reminder = activity.updateReminder.get()
        reminder.loadConfig(json)
        reminder.checkForUpdate()
        idle()
        // as? gives null when no dialog was shown or the latest one is not an AlertDialog.
        return ShadowDialog.getLatestDialog() as? AlertDialog
    }

    @Test
    fun newerVersionShowsTheDialogAndUpdateOpensTheStore() {
        // 74 is one above the version code 73 that the settings test's contact link carries.
        val dialog = check("""{"enabled":true,"versionCode":74,"force_update":false}""")!!
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun noDialogForSameVersionDisabledOrMalformedConfig() {
        assertEquals(null, check("""{"enabled":true,"versionCode":73,"force_update":false}"""))
        assertEquals(null, check("""{"enabled":false,"versionCode":90,"force_update":false}"""))
        // Truncated JSON must show no dialog and must not throw out of check.
        assertEquals(null, check("""{"enabled":true,"versionCode":"""))
    }

    @Test
    fun forcedUpdateCannotBeDismissedAndComesBackOnResume() {
        val dialog = check("""{"enabled":true,"versionCode":80,"force_update":true}""")!!
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility != View.VISIBLE)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.dismiss()
        controller.pause().resume()
        idle()
        // The same dialog object must be showing again after a pause and resume.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun bannerHiddenForPremiumAndPromotionShownWhenNoAdLoads() {
        // Found by position as the second child of the content root, so reordering that layout
        // breaks this cast.
        val banner = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(1) as AdBannerView
        val promotion = banner.getChildAt(0)
        activity.themeProvider.setInAppPurchase(premium())
        idle()
        assertEquals(View.GONE, banner.visibility)
        // Hidden by hand, so seeing it visible again proves leaving premium restores the promotion
        // while no ad loads.
        promotion.visibility = View.GONE
        activity.themeProvider.setInAppPurchase(null)
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, promotion.visibility)
    }
}
