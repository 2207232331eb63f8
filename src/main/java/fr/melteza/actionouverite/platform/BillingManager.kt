/*
 * Connects to Google Play Billing for the lifetime purchase and the subscription, driven by a
 * lifecycle owner. onCreate builds the client and starts connecting. Once setup succeeds, details
 * for both SKUs are fetched into LiveData and owned purchases are queried. Purchases from these
 * queries, or from a launched purchase flow, pass through processPurchases. It acknowledges
 * purchased items, grants their entitlements on the main thread and refreshes the PurchaseState.
 * The client is a lateinit field, so every method that touches it must run after onCreate.
 */
package fr.melteza.actionouverite.platform

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import app.core.Logger
import app.prefs.PurchaseState

class BillingManager(private val app: Application, private val userSettings: PurchaseState) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {
    /**
     * Returns true when it started a connection attempt and false when the client was already
     * ready. Setup completion arrives later in onBillingSetupFinished.
     */
    private fun ensureConnected(): Boolean {
        if (!billingClient.isReady) {
            Logger.log("BillingClient: Start connection...")
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The client is only created here. Pending purchases are enabled, and this object receives
        // purchase updates.
        billingClient = BillingClient.newBuilder(app.applicationContext)
            .enablePendingPurchases()
            .setListener(this).build()
        ensureConnected()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Ends the connection only if the client is ready. A new client is built on the next
        // onCreate.
        if (billingClient.isReady) {
            Logger.log("BillingClient can only be used once -- closing")
            billingClient.endConnection()
        }
    }

    /**
     * Starts reconnecting whenever the service drops.
     */
    override fun onBillingServiceDisconnected() {
        Logger.log("onBillingServiceDisconnected")
        ensureConnected()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.log("onBillingSetupFinished: ${billingResult.responseCode}")
        // SKU details and owned purchases are queried only after a successful setup. On failure
        // the message is logged and nothing is retried here.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            querySkuDetails(BillingClient.SkuType.INAPP, SkuLists.inAppSkus)
            querySkuDetails(BillingClient.SkuType.SUBS, SkuLists.subscriptionSkus)
            queryPurchases()
        } else {
            Logger.log(billingResult.debugMessage)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.log("onPurchasesUpdated, response code: ${billingResult.responseCode}")
        // ITEM_ALREADY_OWNED triggers a fresh purchase query, so an entitlement the user already
        // holds is processed again. An OK result with a null list does nothing.
        when (billingResult.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> ensureConnected()
            BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.warn("The user already owns this item")
                queryPurchases()
            }
            else -> Logger.error(billingResult.debugMessage)
        }
    }

    /**
     * Called for both the INAPP and the SUBS query, so one queryPurchases call can run
     * processPurchases twice, each run refreshing the settings.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        processPurchases(purchasesList)
    }

    // SKUs queried for each product type
    private object SkuLists {
        /**
         * These ids must match the strings checked in onSkuDetailsResponse and grantEntitlement.
         */
        val inAppSkus = listOf("premium")
        val subscriptionSkus = listOf("premium_sub1")
    }

    /**
     * Only PURCHASED entries are acknowledged and granted. PENDING entries are logged and wait for
     * a later update that reports them purchased, and other states are skipped.
     */
    private fun processPurchases(purchasesList: MutableList<Purchase>) {
        Logger.log("processPurchases called")
        for (purchase in purchasesList) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                acknowledgeIfNeeded(purchase)
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Logger.log("Received a pending purchase of SKUs: ${purchase.skus}")
            }
        }
        // The refresh is posted to the main looper even for an empty list, so a query that finds
        // no purchases still refreshes PurchaseState.
        Handler(Looper.getMainLooper()).post { onPurchasesProcessed(this)}
    }

    private fun onPurchasesProcessed(billingManager: BillingManager) {
        billingManager.userSettings.refresh()
    }

    /**
     * Query Google Play Billing for existing in-app purchases, and for subscriptions when they are supported.
     */
    fun queryPurchases() {
        Logger.log("queryPurchasesAsync called")
        // When the client is not ready, nothing is queried and no reconnection is started.
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this)
            // Subscriptions are queried only when the feature check returns OK. A disconnected
            // result starts a reconnect and skips the SUBS query this time.
            if (isSubscriptionSupported2()) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this)
            }
        } else {
            Logger.log("billingClient not ready")
        }
    }

    private fun querySkuDetails(@BillingClient.SkuType skuType: String, skuList: List<String>) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuType)
            .build()
        Logger.log("querySkuDetailsAsync for ${skuType}")
        // The callback hands this manager to onSkuDetailsResponse, which stores each detail in the
        // matching LiveData.
        billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
            onSkuDetailsResponse(this, billingResult, skuDetailsList)
        }
    }

    private fun onSkuDetailsResponse(
        billingManager: BillingManager,
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        // A null list is treated as empty. Details for unknown SKUs are logged but not stored.
        // Setting a LiveData value requires the main thread.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            (skuDetailsList ?: emptyList()).forEach {
                Logger.log("${it.sku} fetched")
                when (it.sku) {
                    "premium" -> billingManager.lifetimePremiumDetails.value = it
                    "premium_sub1" -> billingManager.subscriptionPremiumDetails.value = it
                }
            }
        } else {
            Logger.error(billingResult.debugMessage)
        }
    }

    // SKU to buy the lifetime premium item (as SkuDetails)
    private var lifetimePremiumDetails = MutableLiveData<SkuDetails>()

    // SKU to subscribe the premium pass (as SkuDetails)
    private var subscriptionPremiumDetails = MutableLiveData<SkuDetails>()

    private lateinit var billingClient: BillingClient

    /**
     * Chooses which product launchPremiumPurchase offers. While it stays false, as initialized,
     * the subscription flow is used.
     */
    private var lifetimeFirst = false

    /**
     * Exposes only the subscription details, as read-only LiveData. The lifetime details stay
     * private.
     */
    fun subscriptionDetails(): LiveData<SkuDetails> = subscriptionPremiumDetails

    /**
     * Launch the lifetime premium Billing flow, once its SkuDetails have been fetched.
     */
    fun launchLifetimePurchase(activity: Activity) {
        // Returns silently when the details have not arrived, for example before setup finishes or
        // after a failed SKU query, so no flow is shown.
        val skuDetails = lifetimePremiumDetails.value
        if (skuDetails == null) {
            Logger.log("lifetimePremiumDetails not initialized yet")
            return
        }
        launchPurchaseFlow(activity, skuDetails)
    }

    /**
     * Launch the lifetime flow when lifetimeFirst is set, else the subscription premium Billing flow.
     */
    fun launchPremiumPurchase(activity: Activity) {
        if (lifetimeFirst) {
            launchLifetimePurchase(activity)
            return
        }
        val skuDetails = subscriptionPremiumDetails.value
        if (skuDetails == null) {
            Logger.log("subscriptionPremiumDetails not initialized yet")
            return
        }
        launchPurchaseFlow(activity, skuDetails)
    }

    /**
     * Launch a Billing flow for the given SKU.
     * Assumes the billingClient has been set up correctly in onCreate().
     */
    private fun launchPurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails
    ) {
        BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails).build().also {
                // The purchase outcome is delivered later to onPurchasesUpdated rather than
                // returned here.
                billingClient.launchBillingFlow(activity, it)
            }
    }

    private fun isSubscriptionSupported2(): Boolean {
        // Reports true only for OK. Any other response, including a disconnect, yields false.
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> ensureConnected()
            BillingResponseCode.OK -> succeeded = true
            else -> {
                Logger.logError("isSubscriptionSupported() error: " + billingResult.debugMessage)
            }
        }
        return succeeded
    }

    /**
     * Acknowledge a purchase if it is not acknowledged yet, then grant its entitlement.
     */
    private fun acknowledgeIfNeeded(purchase: Purchase) {
        // Purchases that are already acknowledged are granted straight away. Others are granted
        // only after the acknowledgement succeeds, so a failed acknowledgement grants nothing
        // until purchases are processed again.
        if (purchase.isAcknowledged) {
            disburseNonConsumableEntitlement(purchase)
        } else {
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build().also {
                    billingClient.acknowledgePurchase(it) { billingResult ->
                        onAcknowledgeResult(this, purchase, billingResult)
                    }
                }
        }
    }

    private fun onAcknowledgeResult(billingManager: BillingManager, purchase: Purchase, billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            billingManager.disburseNonConsumableEntitlement(purchase)
        } else {
            Logger.log("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
        }
    }

    private fun disburseNonConsumableEntitlement(purchase: Purchase) {
        Logger.log("disburseNonConsumableEntitlement ${purchase}")

        // Granting is posted to the main looper, so PurchaseState is updated on the main thread.
        Handler(Looper.getMainLooper()).post { grantEntitlement(purchase, this) }
    }

    private fun grantEntitlement(
        purchase: Purchase,
        billingManager: BillingManager
    ) {
        // The first matching branch wins, so a purchase holding both SKUs is recorded only as the
        // in-app purchase. A purchase holding neither SKU is ignored.
        when {
            purchase.skus.contains("premium") -> billingManager.userSettings.setInAppPurchase(purchase)
            purchase.skus.contains("premium_sub1") -> billingManager.userSettings.setSubPurchase(
                purchase
            )
        }
    }
}
