/*
 * Bottom-sheet dialog that asks the user to buy premium. On creation it logs that it was shown and
 * offers a buy button that starts the billing flow. It closes itself once the purchase state
 * reports premium. The A/B group read in onViewCreated tags every analytics event it sends.
 * Dependencies are injected in onAttach, and show() adds the dialog under a fixed tag so that a
 * second copy is not added while one is attached.
 */
package app.premium.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.platform.BillingManager

import app.prefs.PremiumGroupProvider
import app.prefs.PurchaseState
import app.sharing.AppAnalytics

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PremiumRequiredDialog : BottomSheetDialogFragment() {

  @Inject lateinit var userSettings: PurchaseState
  @Inject lateinit var billingManager: BillingManager
  @Inject lateinit var analytics: AppAnalytics
  @Inject lateinit var premiumGroupProvider: PremiumGroupProvider

  private var purchaseStarted = false

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.dialog_premium_required, group, false)
    // Clears the window background so only the inflated layout's own drawing is visible.
    requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return view
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    val premiumAbTestGroup = premiumGroupProvider.getPremiumGroup()
    analytics.logPremiumRequiredShown(premiumAbTestGroup)

    // billingManager is registered as a lifecycle observer of this fragment, so it receives the
    // fragment's lifecycle events.
    lifecycle.addObserver(billingManager)

    val btnBuy = view.findViewById<Button>(R.id.buy_button)
    // The generic label shows until subscription details arrive. A non-null value then swaps in
    // the price, and a null one leaves the label as it is.
    btnBuy.text = getString(R.string.premium_buy_button)
    billingManager.subscriptionDetails().observe(viewLifecycleOwner) { skuDetails ->
      skuDetails?.let {
        btnBuy.text = getString(R.string.premium_subscribe_price, skuDetails.price)
      }
    }

    btnBuy.setOnClickListener {
      // Records that a purchase was started from this dialog's button.
      purchaseStarted = true
      billingManager.launchPremiumPurchase(requireActivity())
      analytics.logPremiumRequiredCtaPressed(premiumAbTestGroup)
    }

    // LiveData hands the current value to a new observer once it is active. A user who is already
    // premium therefore sees the dialog dismiss right away. purchaseStarted keeps that case out of
    // the purchased analytics event.
    userSettings.purchaseLiveData_.observe(this) { purchased ->
      if (purchased) {
        if (purchaseStarted) analytics.logPremiumRequiredPurchased(premiumAbTestGroup)

        dismiss()

        Toast.makeText(requireContext(), R.string.premium_version_enabled, Toast.LENGTH_SHORT)
            .show()
      }
    }
  }

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection here fills the lateinit fields before onCreateView and onViewCreated read them.
    AndroidSupportInjection.inject(this)
  }

  companion object {
    fun show(fragmentManager: FragmentManager) {
      val tag = "premium_required_dialog_fragment"
      val existingFragment = fragmentManager.findFragmentByTag(tag)
      // Returns early when the tagged fragment exists and is added; otherwise that instance, or
      // a new one, is added under the tag.
      if (existingFragment != null && existingFragment.isAdded) return

      val fragment = existingFragment ?: PremiumRequiredDialog()
      fragmentManager
          .beginTransaction()
          .add(fragment, tag)
          .commit()
    }
  }
}
