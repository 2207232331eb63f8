/*
 * Tracks whether a subscription purchase or an in-app purchase is held; the user counts as premium
 * when either is set. Each setter recomputes isPremium and posts it to the private LiveData, which
 * is exposed through distinctUntilChanged.
 */
package app.prefs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.distinctUntilChanged
import com.android.billingclient.api.Purchase

class PurchaseState {

    private var hasSubPurchase: Boolean = false
    private var hasInAppPurchase: Boolean = false

    private var subPurchase: Purchase? = null
    private var inAppPurchase: Purchase? = null

    val isPremium: Boolean
        get() = hasSubPurchase || hasInAppPurchase

    val isNotPremium: Boolean
        get() = !isPremium

    private val purchaseLiveData = MutableLiveData<Boolean>()
    val purchaseLiveData_: LiveData<Boolean> = purchaseLiveData.distinctUntilChanged()

    /**
     * Seeds false only when nothing has been posted yet, so observers get a starting value without
     * overwriting a state set by a purchase; like the setters it sets value directly, which
     * LiveData allows only on the main thread.
     */
    fun refresh() {
        if (purchaseLiveData.value == null)
            purchaseLiveData.value = false
    }

    fun setSubPurchase(subPurchase: Purchase?) {
        this.hasSubPurchase = subPurchase != null
        this.subPurchase = subPurchase
        this.purchaseLiveData.value = isPremium
    }

    fun setInAppPurchase(inAppPurchase: Purchase?) {
        this.hasInAppPurchase = inAppPurchase != null
        this.inAppPurchase = inAppPurchase
        this.purchaseLiveData.value = isPremium
    }
}
