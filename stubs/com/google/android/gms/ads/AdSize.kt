// Stand-in for Google Mobile Ads' ad sizes (see AdView.kt).
package com.google.android.gms.ads

class AdSize private constructor() {
    companion object {
        @JvmField val BANNER = AdSize()
    }
}
