// Stand-in for Google Mobile Ads' load error (see AdView.kt).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    companion object {
        internal fun noFill() = LoadAdError(3, "No ad server here: no fill")
    }
}
