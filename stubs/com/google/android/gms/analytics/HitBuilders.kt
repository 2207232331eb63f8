// Stand-in for Google Analytics v4's hit builders (see GoogleAnalytics.kt).
package com.google.android.gms.analytics

object HitBuilders {
    class EventBuilder {
        private val params = linkedMapOf("&t" to "event")
        fun setCategory(category: String) = apply { params["&ec"] = category }
        fun setAction(action: String) = apply { params["&ea"] = action }
        fun setLabel(label: String) = apply { params["&el"] = label }
        fun build(): Map<String, String> = params.toMap()
    }

    class ScreenViewBuilder {
        fun build(): Map<String, String> = mapOf("&t" to "screenview")
    }
}
