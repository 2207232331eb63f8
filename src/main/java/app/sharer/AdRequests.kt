/*
 * Builds a fresh AdRequest, with no options set, for each ad load.
 */
package app.sharer

import com.google.android.gms.ads.AdRequest

/**
 * The ad request every ad placement sends.
 */
object AdRequests {
    fun standard(): AdRequest = AdRequest.Builder().build()
}
