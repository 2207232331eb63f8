package app.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.prefs.PurchaseState
import app.util.zip
import com.android.billingclient.api.SkuDetails
import fr.melteza.actionouverite.model.PremiumState
import fr.melteza.actionouverite.platform.BillingManager

/**
 * ViewModel exposing the premium state
 */
class PremiumViewModel(
        userSettings: PurchaseState,
        billingManager: BillingManager
) : ViewModel() {

    /**
     * Combines the purchase flag with the subscription details into one pair.
     */
    private val _state = zip<Boolean, SkuDetails>(userSettings.purchaseLiveData_, billingManager.subscriptionDetails())

    private val stateWithDetails: LiveData<PremiumState> = Transformations.map(_state) {
        val (isPremium, skuDetails) = it
        when {
            // Premium carries no details; only NotPremium keeps skuDetails.
            isPremium -> PremiumState.Premium
            else -> PremiumState.NotPremium(skuDetails)
        }
    }

    /**
     * Neither state waits for the subscription details, so each shows even when billing cannot
     * fetch them; NotPremium carries the details fetched so far.
     */
    val premiumState: LiveData<PremiumState> = MediatorLiveData<PremiumState>().apply {
        addSource(stateWithDetails) { value = it }
        addSource(userSettings.purchaseLiveData_) {
            value = if (it) PremiumState.Premium else PremiumState.NotPremium(billingManager.subscriptionDetails().value)
        }
    }

}
