// Stand-in for Google Mobile Ads' banner view (the served 19.0.1 lacks LoadAdError, 25.5.0's tree is
// incomplete): no ad server answers here, so every request fails with "no fill" on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    /**
     * Can be set any number of times here, while the library's AdView throws if it is set twice.
     */
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val responseInfo: ResponseInfo? = null

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError()) }
    }

    fun destroy() {
        adListener = null
    }
}
