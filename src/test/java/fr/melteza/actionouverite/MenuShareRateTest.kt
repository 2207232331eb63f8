/*
 * Drives MainActivity's menu and checks which activity each button starts, the share bottom sheet
 * and its rows, and the rate sheet shown after a share returns. Every test builds a fresh activity
 * in start. next() reads the started intents from the shadow activity. sheet looks for a dialog by
 * tag, first in the nav host fragment's child manager and then in the activity's own. shareResult
 * delivers a result for request code 8001, the code share intents are started with, which brings
 * up the rate sheet. The rater_* preferences record when that sheet showed and whether the user
 * rated.
 */
package fr.melteza.actionouverite

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.ui.main.MainActivity
import fr.melteza.actionouverite.ui.premium.PremiumActivity
import fr.melteza.actionouverite.ui.settings.SettingsActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuShareRateTest {

    private lateinit var activity: MainActivity
    /**
     * The store link the rate button and the rate sheet must open, built from the package name.
     */
    private val store get() = "market://details?id=${app().packageName}"

    @Before
    fun start() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs what setup posted, so the menu is ready before any tap.
        idle()
    }

    private fun tap(id: Int) = click(activity.findViewById(id))
    private fun next(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * Returns null when neither manager has the tag; a fragment of another type would throw on the
     * cast.
     */
    private fun sheet(tag: String) = activity.supportFragmentManager.run {
        (findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentByTag(tag) ?: findFragmentByTag(tag))
    } as DialogFragment?

    /** Menu's share button, then the sheet's row: 0 Twitter, 1 Facebook, 2 Messenger, 3 chooser. */
    private fun share(row: Int) {
        tap(R.id.share_button)
        // The sheet's root view must be the list itself for this cast.
        val list = sheet("bottom_sheet_share")!!.requireView() as RecyclerView
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; !! then
        // fails the test.
        click(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    /**
     * Delivers the result straight to the activity without a started intent; idle lets the sheet
     * appear.
     */
    private fun shareResult() = shadowOf(activity).callOnActivityResult(8001, Activity.RESULT_OK, null).also { idle() }

    @Test
    fun menuButtonsOpenTheirTargets() {
        tap(R.id.settings_button)
        assertEquals(SettingsActivity::class.java.name, next().component!!.className)
        tap(R.id.premium_button)
        assertEquals(PremiumActivity::class.java.name, next().component!!.className)
        tap(R.id.help_button)
        val faq = next()
        assertEquals(activity.getString(R.string.faq_help_url), faq.dataString)
        // The session extra shows the help page opens as a Custom Tab, not as a plain view intent.
        assertTrue(faq.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        tap(R.id.rate_button)
        assertEquals(store, next().dataString)
        assertEquals(activity.getString(R.string.menu_rate_message), ShadowToast.getTextOfLatestToast())
        tap(R.id.cross_promo_button)
        assertEquals("market://details?id=" + activity.getString(R.string.sg_cross_promo_app_package), next().dataString)
        tap(R.id.share_button)
        assertNotNull(sheet("bottom_sheet_share"))
    }

    @Test
    fun chooserShareThenItsResultOpensTheRateSheet() {
        share(3)
        // Holds both the intent and its request code, unlike nextStartedActivity.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        assertEquals(8001, started.requestCode)
        // Returns the result against the started intent, as the system would when the chooser
        // closes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertNotNull(sheet("bottom_sheet_rate"))
    }

    @Test
    fun shareRowsUseTwitterFacebookOrToast() {
        share(0)
        val tweet = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.twitter.android", tweet.intent.`package`)
        assertEquals(8001, tweet.requestCode)
        share(1)
        assertEquals("com.facebook.FacebookActivity", next().component!!.className)
        share(2)
        // The Messenger row ends in the share error toast in this test setup.
        assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twitterFallsBackToTheWebIntentWithoutTheApp() {
        // With checkActivities on, starting an intent that no activity resolves fails. The only
        // resolvable target is the fake browser for https VIEW intents, so the Twitter app intent
        // cannot start and the web intent is used.
        shadowOf(app()).checkActivities(true)
        val browser = ComponentName("browser", "browser.Main")
        shadowOf(app().packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        share(0)
        assertTrue(next().dataString!!.startsWith("https://twitter.com/intent/tweet?text="))
    }

    @Test
    fun rateSheetRateOpensTheStoreAndIsNotShownAgain() {
        shareResult()
        // A stored show time proves the sheet was shown.
        assertTrue(prefs().getLong("rater_last_show", 0) > 0)
        click(sheet("bottom_sheet_rate")!!.requireView().findViewById(R.id.rate_button))
        assertEquals(store, next().dataString)
        assertTrue(prefs().getBoolean("rater_already_rated", false))
        assertNull(sheet("bottom_sheet_rate"))
        shareResult()
        // After rating, a later share result shows no sheet.
        assertNull(sheet("bottom_sheet_rate"))
    }

    @Test
    fun rateSheetNoThanksClosesWithoutRating() {
        shareResult()
        click(sheet("bottom_sheet_rate")!!.requireView().findViewById(R.id.no_thanks_button))
        assertNull(sheet("bottom_sheet_rate"))
        assertFalse(prefs().getBoolean("rater_already_rated", false))
        // No thanks starts nothing and leaves rated false, so the next share result shows the
        // sheet again.
        assertNull(shadowOf(activity).nextStartedActivity)
        shareResult()
        assertNotNull(sheet("bottom_sheet_rate"))
    }
}
