/*
 * Shows the premium purchase screen: it inflates its binding, gets a PremiumViewModel through the
 * injected factory and registers the injected BillingManager as an observer of the activity
 * lifecycle. The view model's premiumState LiveData drives the UI. It switches between a subscribe
 * button labelled with the price and a premium info panel. Tapping the button hands the purchase
 * flow to the BillingManager, with this activity passed in.
 */
package fr.melteza.actionouverite.ui.premium

import fr.melteza.actionouverite.databinding.PremiumBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.ToolbarActivity
import app.premium.PremiumViewModel
import app.prefs.PurchaseState
import app.sharing.AppAnalytics
import com.android.billingclient.api.SkuDetails
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.PremiumState
import fr.melteza.actionouverite.platform.BillingManager
import javax.inject.Inject

class PremiumActivity : ToolbarActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var billingManager: BillingManager
    @Inject lateinit var userSettings: PurchaseState
    @Inject lateinit var analytics: AppAnalytics

    private lateinit var viewModel: PremiumViewModel
    private lateinit var binding: PremiumBinding

    companion object Launcher {

        /**
         * Starts the screen from any activity with an explicit intent that carries no extras.
         */
        fun start(activity: Activity) {
            val i = Intent(activity, PremiumActivity::class.java)
            activity.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitleRes(R.string.premium_title)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PremiumViewModel::class.java)

        // The billing manager is added as an observer of this activity's lifecycle, so it receives
        // its lifecycle events. This runs in every onCreate, so a recreated activity registers it
        // with the new lifecycle.
        lifecycle.addObserver(billingManager)

        // The activity is the owner, so updates stop once it is destroyed. A value that is neither
        // NotPremium nor Premium changes no view.
        viewModel.premiumState.observe(this, { state ->
            if (state is PremiumState.NotPremium) {
                showPrice(state.premiumDetails)
                binding.subscribeButton.visibility = View.VISIBLE
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                binding.premiumInfo.visibility = View.INVISIBLE
            }
            else if (state is PremiumState.Premium) {
                binding.subscribeButton.visibility = View.INVISIBLE
                binding.premiumInfo.visibility = View.VISIBLE
            }
        })

        binding.subscribeButton.setOnClickListener { billingManager.launchPremiumPurchase(this) }

        binding.restoreButton.visibility = View.GONE
        binding.restoreButton.setOnClickListener {
            // do nothing
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(this, "Premium")
    }

    /**
     * When the details are null, the button keeps the text it already has. Otherwise the
     * SkuDetails price fills the premium_subscribe_price format string.
     */
    private fun showPrice(premiumDetails: SkuDetails?) {
        if (premiumDetails != null) {
            binding.subscribeButton.text = getString(R.string.premium_subscribe_price, premiumDetails.price)
        }
    }
}
