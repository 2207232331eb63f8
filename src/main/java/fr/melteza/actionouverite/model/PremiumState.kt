/*
 * Models premium status as either premium, or not premium with purchasable SkuDetails that may
 * still be null.
 */
package fr.melteza.actionouverite.model

import com.android.billingclient.api.SkuDetails

sealed class PremiumState {
    data class NotPremium(val premiumDetails: SkuDetails?) : PremiumState()
    object Premium : PremiumState()
}
