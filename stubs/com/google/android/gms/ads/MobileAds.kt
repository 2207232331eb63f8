// Stand-in for Google Mobile Ads' start (see AdView.kt): there is no ad server to start.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context) {
    }
}
