/*
 * Hosts the main screen. After inflating its layout, it ties billing to the activity lifecycle and
 * may show the premium startup dialog. It then fetches remote config to set up the update reminder
 * and asks for ad consent before starting ads. The two Lazy dependencies are only built when first
 * used: the reminder inside the config callback, and the share controller on an activity result.
 */
package fr.melteza.actionouverite.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.sharer.AdManager
import app.base2.BaseActivity
import app.prefs.PurchaseState
import app.prefs.UserPreferences
import app.sharing.RemoteConfig
import app.sharing.ShareController
import com.ogury.cm.OguryChoiceManager
import com.ogury.cm.OguryConsentListener
import com.ogury.core.OguryError
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.platform.BillingManager
import fr.melteza.actionouverite.ui.widget.UpdateReminder
import app.main.MainViewModel
import app.premium2.PremiumStartupDialog
import dagger.Lazy
import javax.inject.Inject

class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var updateReminder: Lazy<UpdateReminder>

    @Inject
    lateinit var themeProvider: PurchaseState

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var socialShare: Lazy<ShareController>

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var billingManager: BillingManager

    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Scoped to this activity, so the same MainViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

        // As a lifecycle observer, billingManager receives this activity's lifecycle events
        // without any explicit calls from here.
        lifecycle.addObserver(billingManager)

        // The startup offer opens on a first creation only, not when the activity is recreated.
        if (savedInstanceState == null && themeProvider.isNotPremium) {
            PremiumStartupDialog().show(supportFragmentManager, "premium_startup_dialog")
        }

        // The reminder is built, configured and checked only inside the fetch callback, so it
        // reads remoteConfig.updateReminder after the fetch has reported back.
        remoteConfig.fetchConfig {
            updateReminder.get().loadConfig(remoteConfig.updateReminder)
            updateReminder.get().checkForUpdate()
        }

        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Ads are initialised on both outcomes, so a consent error does not leave ads off.
        OguryChoiceManager.ask(this, object : OguryConsentListener {
            override fun onComplete(answer: OguryChoiceManager.Answer) {
                adManager.initialize()
            }
            override fun onError(error: OguryError) {
                adManager.initialize()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded so a share flow the controller started can receive its answer;
        // the first call here also creates the controller.
        socialShare.get().onActivityResult(requestCode, resultCode, data)
    }

}
