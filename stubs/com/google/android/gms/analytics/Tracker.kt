// Stand-in for Google Analytics v4's tracker (see GoogleAnalytics.kt): sent hits are kept in order.
package com.google.android.gms.analytics

class Tracker internal constructor(val trackingId: String?) {
    val hits = mutableListOf<Map<String, String>>()
    private var screenName: String? = null
    var advertisingIdCollection = false
        private set

    fun enableAdvertisingIdCollection(enabled: Boolean) {
        advertisingIdCollection = enabled
    }

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    /**
     * Each hit carries the screen name set last.
     */
    fun send(params: Map<String, String>) {
        hits.add(screenName?.let { params + ("&cd" to it) } ?: params)
    }
}
