/*
 * Hosts a banner ad over a premium-promotion layout and hides the whole frame for premium users.
 * Construction injects PurchaseState, builds the AdView and adds the promotion before the ad. The
 * ad listener shows the promotion when loading fails and hides it once an ad arrives. While
 * attached, the view observes the purchase LiveData: each non-premium value makes it visible and
 * requests an ad. Detaching destroys the AdView and removes the observer.
 */
package fr.melteza.actionouverite.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.sharer.AdRequests
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import fr.melteza.actionouverite.App
import fr.melteza.actionouverite.R
import app.core.Logger
import app.prefs.PurchaseState
import javax.inject.Inject

class AdBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject lateinit var userSettings: PurchaseState

    private lateinit var bannerView: AdView

    /**
     * Runs on every emission while attached, so each false value sends a fresh ad request, not
     * just the first.
     */
    private val premiumObserver = Observer<Boolean> { isPremium ->
        if (isPremium) {
            this@AdBannerView.visibility = View.GONE
        } else {
            this@AdBannerView.visibility = View.VISIBLE
            bannerView.loadAd(AdRequests.standard())
        }
    }

    init {
        setupBanner()
    }

    /**
     * userSettings is lateinit and is read in onAttachedToWindow, so this injection must happen
     * during construction, before the view can be attached.
     */
    private fun setupBanner() {
        (context.applicationContext as App).appComponent.inject(this)

        minimumHeight = resources.getDimensionPixelSize(R.dimen.banner_min_height)

        bannerView = AdView(context)
        bannerView.adSize = AdSize.BANNER
        bannerView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        val adParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        adParams.gravity = Gravity.BOTTOM

        // With attachToRoot set to false, inflate returns the promotion view itself, which the
        // listener needs to hold and which is then added explicitly.
        val promoteView = LayoutInflater.from(context).inflate(R.layout.promote_premium_banner, this, false)
        addView(promoteView)
        // Because it is added after promoteView, the ad draws on top of it, anchored to the bottom
        // of the frame.
        addView(bannerView, adParams)
        // The premium promotion is shown only while no ad is loaded
        bannerView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                promoteView.visibility = View.VISIBLE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                promoteView.visibility = View.GONE
                Logger.log("Banner adapter class name: " + bannerView.responseInfo?.mediationAdapterClassName)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to any lifecycle, so only the removal in onDetachedFromWindow
        // stops these callbacks.
        userSettings.purchaseLiveData_.observeForever(premiumObserver)
    }

    override fun onDetachedFromWindow() {
        bannerView.destroy()
        userSettings.purchaseLiveData_.removeObserver(premiumObserver)
        super.onDetachedFromWindow()
    }
}
