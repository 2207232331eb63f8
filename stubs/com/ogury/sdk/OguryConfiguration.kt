// Stand-in for the Ogury SDK configuration (not served by any registry): keeps the asset key it is given.
package com.ogury.sdk

import android.content.Context

class OguryConfiguration private constructor(val context: Context, val assetKey: String) {
    class Builder(private val context: Context, private val assetKey: String) {
        fun build() = OguryConfiguration(context, assetKey)
    }
}
