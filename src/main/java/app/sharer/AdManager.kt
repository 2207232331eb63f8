/*
 * Owns one interstitial ad for an activity and decides when to show it. initialize starts the ads
 * SDK, creates the ad, loads it, and reloads it after each close. showInterstitial is called at
 * round ends and shows the ad only once enough rounds have passed. It keeps the count in
 * UserPreferences rather than in this object.
 */
package app.sharer

import android.app.Activity
import app.prefs.PurchaseState
import app.prefs.UserPreferences
import app.sharing.RemoteConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * Interstitial ads between game rounds, for non-premium users only.
 */
class AdManager(
    private val activity: Activity,
    private val userPreferences: UserPreferences,
    private val purchaseState: PurchaseState,
    private val remoteConfig: RemoteConfig
) {
    /**
     * Null until initialize runs; showInterstitial returns early while it is null.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Called once consent has been answered; preloads the first interstitial.
     */
    fun initialize() {
        MobileAds.initialize(activity)
        interstitialAd = InterstitialAd(activity).apply {
            adUnitId = INTERSTITIAL_UNIT_ID
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    // Loading again on close keeps an ad ready for a later round.
                    loadAd(AdRequests.standard())
                }
            }
            loadAd(AdRequests.standard())
        }
    }

    /**
     * Counts the rounds ended while an ad is ready; every interstitial_capping-th one shows it.
     */
    fun showInterstitial() {
        val ad = interstitialAd
        // Premium users, an uninitialized ad and a still-loading ad all leave the counter
        // untouched, so only rounds with a ready ad count.
        if (purchaseState.isPremium || ad == null || !ad.isLoaded) return
        val doneCount = userPreferences.doneCountAdReady + 1
        // With capping 3 and a stored 2, doneCount is 3, so the ad shows and the count resets to
        // 0; with a stored 0 it becomes 1. A capping of 1 or less shows the ad at every ready
        // round.
        if (doneCount >= remoteConfig.interstitialCapping) {
            userPreferences.doneCountAdReady = 0
            ad.show()
        } else {
            userPreferences.doneCountAdReady = doneCount
        }
    }

    companion object {
        private const val INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000001"
    }
}
