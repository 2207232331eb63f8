// Stand-in for Google Analytics v4's tracker (see GoogleAnalytics.kt): sent hits are kept in order.
package com.google.android.gms.analytics

class Tracker internal constructor() {
    val hits = mutableListOf<Map<String, String>>()
    private var screenName: String? = null

    /**
     * No advertising id exists here.
     */
    fun enableAdvertisingIdCollection(enabled: Boolean) {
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
