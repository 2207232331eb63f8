// Stand-in for Google Analytics v4 (play-services-analytics 8.4.0 needs play-services-basement 8.4.0, which
// clashes with Firebase's 18.1.0): there is no analytics server here, so trackers keep their hits in a log.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor(private val context: Context) {
    /**
     * The tracking id comes from the ga_trackingId string of the given XML resource.
     */
    fun newTracker(configResId: Int): Tracker {
        val parser = context.resources.getXml(configResId)
        var trackingId: String? = null
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == org.xmlpull.v1.XmlPullParser.START_TAG && parser.getAttributeValue(null, "name") == "ga_trackingId") {
                trackingId = parser.nextText()
            }
        }
        return Tracker(trackingId)
    }

    /**
     * Nothing is sent anywhere here, dry run or not.
     */
    fun setDryRun(dryRun: Boolean) {
    }

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: GoogleAnalytics(context.applicationContext).also { instance = it }
    }
}
