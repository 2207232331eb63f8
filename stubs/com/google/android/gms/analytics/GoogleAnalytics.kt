// Stand-in for Google Analytics v4 (play-services-analytics 8.4.0 needs play-services-basement 8.4.0, which
// clashes with Firebase's 18.1.0): there is no analytics server here, so trackers keep their hits in a log.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    /**
     * The tracker's configuration resource holds nothing that a log of hits needs.
     */
    fun newTracker(configResId: Int) = Tracker()

    /**
     * Nothing is sent anywhere here, dry run or not.
     */
    fun setDryRun(dryRun: Boolean) {
    }

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
