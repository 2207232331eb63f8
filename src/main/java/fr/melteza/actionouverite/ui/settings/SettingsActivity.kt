/*
 * Shows the settings screen: a list of rows built by SettingsAdapter and an options menu with
 * consent and privacy entries. The adapter reports a tapped row through onSettingSelected with a
 * Setting, and each value opens another screen or an external action. The contact page and privacy
 * policy open as ACTION_VIEW intents built from string resources. Any exception thrown while
 * building or starting those intents is logged instead of crashing the activity. The consent entry
 * opens the Ogury choice manager with a ConsentListener.
 */
package fr.melteza.actionouverite.ui.settings

import fr.melteza.actionouverite.databinding.SettingsBinding
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.ToolbarActivity
import app.prefs.PurchaseState
import app.sharing.AppAnalytics
import app.util.RateApp
import com.ogury.cm.OguryChoiceManager
import com.ogury.cm.OguryConsentListener
import com.ogury.core.OguryError
import app.settings.SettingsAdapter
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Setting
import fr.melteza.actionouverite.ui.categories.CategoriesActivity
import fr.melteza.actionouverite.ui.players.PlayersActivity
import fr.melteza.actionouverite.ui.premium.PremiumActivity
import fr.melteza.actionouverite.ui.settings.game.GameSettingsActivity
import java.util.Locale
import app.core.Logger
import javax.inject.Inject

class SettingsActivity : ToolbarActivity(), SettingsAdapter.SettingsItemListener {

    @Inject lateinit var userSettings: PurchaseState
    @Inject lateinit var analytics: AppAnalytics

    private lateinit var binding: SettingsBinding

    companion object Launcher {

        fun start(activity: Activity) {
            val i = Intent(activity, SettingsActivity::class.java)
            activity.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarTitleRes(R.string.settings_title)

        // Passing this makes the activity the SettingsItemListener that receives row taps.
        val adapter = SettingsAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        binding.settingsList.layoutManager = layoutManager
        binding.settingsList.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the event, and every other item goes to the
        // superclass implementation.
        return when (item.itemId) {
            R.id.action_consent_manager -> {
                OguryChoiceManager.edit(this, ConsentListener())
                true
            }
            R.id.action_privacy_policy -> {
                openPrivacyPolicy()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(this, "Settings")
    }

    override fun onSettingSelected(setting: Setting) {
        // Each Setting maps to one action. The four screen entries call the target activity's
        // companion launcher with this activity as the caller.
        when(setting) {
            Setting.PLAYERS -> {
                PlayersActivity.start(this)
            }
            Setting.CATEGORIES -> {
                CategoriesActivity.startCategories(this)
            }
            Setting.GAME -> {
                GameSettingsActivity.start(this)
            }
            Setting.PREMIUM -> {
                PremiumActivity.start(this)
            }
            Setting.RATE_US -> {
                openRateApp()
            }
            Setting.CONTACT_US -> {
                openContactPage()
            }
        }
    }

    private fun openContactPage() {
        try {
            // Locale.ROOT keeps the lowercasing independent of the device's locale rules, such as
            // the Turkish dotted i.
            val lang = getString(R.string.lang).lowercase(Locale.ROOT)
            // The premium flag goes into the URL as 1 or 0 and is read from PurchaseState each
            // time the page opens.
            val isPremium = if (userSettings.isPremium) 1 else 0
            // The contact page receives language, app, version, device and premium details
            val url = getString(
                R.string.contact_page_url, lang, packageName,
                73, "1.8.30",
                Build.MODEL, Build.VERSION.SDK_INT, isPremium
            )
            // Uri.parse does not validate the string. If no app can handle the URL, startActivity
            // throws ActivityNotFoundException, and the catch below logs it.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
        catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun openRateApp() {
        RateApp.open(this)
        // The analytics event is logged only after RateApp.open returns, so it is skipped if open
        // throws.
        analytics.logSettingsRateApp()
    }

    private fun openPrivacyPolicy() {
        try {
            val url = getString(R.string.privacy_policy_url)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
        catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * A nested class, not an inner one, so an instance holds no reference to the activity.
     */
    class ConsentListener : OguryConsentListener {
        override fun onComplete(answer: OguryChoiceManager.Answer) {
            // do nothing
        }

        override fun onError(error: OguryError) {
            // do nothing
        }
    }

}
