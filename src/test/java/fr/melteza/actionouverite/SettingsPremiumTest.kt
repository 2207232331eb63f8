/*
 * Checks the settings list, the game mode screen and the premium screen, and the premium offer
 * MainActivity shows on start. Premium state is switched by passing premium() or null to
 * setInAppPurchase. idle() then lets the observers update the views before they are checked.
 * Stored choices are read straight from the app's SharedPreferences.
 */
package fr.melteza.actionouverite

import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.ui.categories.CategoriesActivity
import fr.melteza.actionouverite.ui.main.MainActivity
import fr.melteza.actionouverite.ui.players.PlayersActivity
import fr.melteza.actionouverite.ui.premium.PremiumActivity
import fr.melteza.actionouverite.ui.settings.SettingsActivity
import fr.melteza.actionouverite.ui.settings.game.GameSettingsActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPremiumTest {

    @Test
    fun settingsRowsAndPrivacyMenuOpenTheirTargets() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)
        // Clicks each row in list order and records the started activity's class name. When the
        // intent has no component, as with the store and contact links, the data URL is recorded
        // instead.
        val opened = rows(list).map {
            click(it.findViewById(R.id.setting_button))
            shadowOf(activity).nextStartedActivity.run { component?.className ?: dataString }
        }
        // The expected contact link carries language, package, version code and name, device
        // model, SDK level and premium=0, since no purchase exists.
        val contact = "https://contact.example/?lang=fr&package=${activity.packageName}&version_code=73" +
            "&version_name=1.8.30&device=${Build.MODEL}&sdk=${Build.VERSION.SDK_INT}&premium=0"
        assertEquals(listOf(PremiumActivity::class.java.name, PlayersActivity::class.java.name,
            CategoriesActivity::class.java.name, GameSettingsActivity::class.java.name,
            "market://details?id=${activity.packageName}", contact), opened)

        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_privacy_policy))
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun gameSettingsShowTheSavedModeAndSaveATap() {
        // Stored before the screen is built, so mode 2 must show as random checked; tapping taking
        // turns stores 1.
        prefs().edit().putInt("game_mode", 2).commit()
        val activity = Robolectric.buildActivity(GameSettingsActivity::class.java).setup().get()
        val takingTurns = activity.findViewById<RadioButton>(R.id.taking_turns)
        assertTrue(activity.findViewById<RadioButton>(R.id.random).isChecked)
        assertFalse(takingTurns.isChecked)
        click(takingTurns)
        assertEquals(1, prefs().getInt("game_mode", 0))
        assertTrue(takingTurns.isChecked)
    }

    @Test
    fun premiumScreenShowsSubscribeThenPremiumAfterPurchase() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()
        val subscribe = activity.findViewById<View>(R.id.subscribe_button)
        val info = activity.findViewById<View>(R.id.premium_info)

        // Setting a purchase must show the premium info and hide subscribe; null must do the
        // opposite.
        activity.userSettings.setInAppPurchase(premium())
        idle()
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(subscribe.visibility != View.VISIBLE)

        activity.userSettings.setInAppPurchase(null)
        idle()
        assertEquals(View.VISIBLE, subscribe.visibility)
        assertTrue(info.visibility != View.VISIBLE)
    }

    @Test
    fun startupOfferShownToNonPremiumAndClosedWithCloseButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val offer = activity.supportFragmentManager.findFragmentByTag("premium_startup_dialog") as DialogFragment
        click(offer.requireView().findViewById(R.id.purchase_button))
        // The purchase tap leaves the dialog open and the user not premium, since no purchase
        // completes here.
        assertTrue(offer.isAdded)
        assertFalse(activity.themeProvider.isPremium)
        click(offer.requireView().findViewById(R.id.close_button))
        assertNull(activity.supportFragmentManager.findFragmentByTag("premium_startup_dialog"))
        // Closing the offer records the time it was shown.
        assertTrue(prefs().getLong("premium_startup_last_showed_time", 0) > 0)
    }

    @Test
    fun startupOfferNotShownToPremiumOrOnRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.recreate()
        idle()
        // After recreation exactly one offer exists, so it is not added a second time.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "premium_startup_dialog" })

        controller.get().themeProvider.setInAppPurchase(premium())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Once a purchase is set, a new MainActivity shows no offer.
        assertNull(again.supportFragmentManager.findFragmentByTag("premium_startup_dialog"))
    }
}
