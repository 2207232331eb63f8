/*
 * Full-screen startup dialog that offers premium. Dependencies are injected in onAttach;
 * onActivityCreated then sizes the window, gets the view model, registers the billing manager as a
 * lifecycle observer, wires both buttons and observes the premium state. A purchase tap launches
 * the lifetime or the premium purchase depending on the A/B group and logs it, while the button's
 * text and enabled state follow the observed premium state. Back presses are swallowed by
 * NoBackDialog, and closing records when the dialog was last shown.
 */
package app.premium2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.PremiumGroupProvider
import app.prefs.UserPreferences
import app.premium.PremiumViewModel
import app.sharing.AppAnalytics
import dagger.android.support.AndroidSupportInjection
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.PremiumState
import fr.melteza.actionouverite.platform.BillingManager
import fr.melteza.actionouverite.ui.widget.Button3D
import javax.inject.Inject

class PremiumStartupDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var premiumGroupProvider: PremiumGroupProvider

    private lateinit var viewModel: PremiumViewModel
    private lateinit var purchaseButton: Button3D
    private lateinit var abTestGroup: String
    /**
     * Set on a purchase tap, so a later switch to the premium state counts as a conversion only
     * when it follows a tap in this dialog instance.
     */
    private var purchaseRequested = false

    /**
     * Reads the lateinit abTestGroup, so it throws if used before onActivityCreated assigns the
     * group.
     */
    private val purchaseButtonText: String
        get() = if (abTestGroup == "premium_purchase") {
            getString(R.string.premium_startup_buy_cta)
        } else {
            getString(R.string.premium_startup_buy_cta2)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen dialog style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_premium_startup, container, false)
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), "Premium Startup")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoBackDialog(requireActivity(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Full screen dialog style
        val window = requireDialog().window
        // MATCH_PARENT in both directions, together with the style set in onCreate, makes the
        // dialog fill the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PremiumViewModel::class.java)
        // Ties the billing manager to this fragment's lifecycle events.
        lifecycle.addObserver(billingManager)

        // Init AB test group
        abTestGroup = "premium_sub"

        val closeButton = requireView().findViewById<ImageButton>(R.id.close_button)
        purchaseButton = requireView().findViewById(R.id.purchase_button)

        purchaseButton.text = purchaseButtonText

        closeButton.setOnClickListener { onCloseClicked(this, it) }
        purchaseButton.setOnClickListener { onPurchaseClicked(this, it) }

        // A null state or any other subtype leaves the button as it is.
        viewModel.premiumState.observe(this) { onPremiumStateChanged(this, it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate and onResume use the injected fields.
        AndroidSupportInjection.inject(this)
    }

    private fun showNotPremiumState() {
        purchaseButton.setEnabled(true)
        purchaseButton.text = purchaseButtonText
    }

    private fun showPremiumState() {
        purchaseButton.setEnabled(false)
        purchaseButton.text = getString(R.string.premium_version_enabled)

        // A user who is already premium when the dialog opens is not counted, since no purchase
        // was requested.
        if (purchaseRequested) {
            analytics.logPremiumStartupConversionPurchase(abTestGroup)
        }
    }

    private fun markStartupShown() {
        userPrefs.setPremiumStartupLastShowedTime(System.currentTimeMillis())
    }

    companion object {
        /**
         * The last-shown time is written only here, so it is recorded when the user closes the
         * dialog with this button.
         */
        private fun onCloseClicked(dialog: PremiumStartupDialog, view: View?) {
            dialog.markStartupShown()
            dialog.dismiss()
            dialog.analytics.logPremiumStartupAbClose(dialog.abTestGroup)
        }

        private fun onPurchaseClicked(dialog: PremiumStartupDialog, view: View?) {
            dialog.purchaseRequested = true

            if (dialog.abTestGroup == "premium_purchase") {
                dialog.billingManager.launchLifetimePurchase(dialog.requireActivity())
            } else {
                dialog.billingManager.launchPremiumPurchase(dialog.requireActivity())
            }

            dialog.analytics.logPremiumStartupAbPurchase(dialog.abTestGroup)
        }

        private fun onPremiumStateChanged(dialog: PremiumStartupDialog, premiumState: PremiumState?) {
            if (premiumState is PremiumState.NotPremium) {
                dialog.showNotPremiumState()
            } else if (premiumState is PremiumState.Premium) {
                dialog.showPremiumState()
            }
        }
    }

    /**
     * Its empty onBackPressed ignores the back key, so back never dismisses the dialog.
     */
    class NoBackDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {
        override fun onBackPressed() {
        }
    }
}
