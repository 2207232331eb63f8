// Stand-in for the Ogury SDK configuration (not served by any registry).
package com.ogury.sdk

import android.content.Context

class OguryConfiguration private constructor() {
    class Builder(context: Context, assetKey: String) {
        fun build() = OguryConfiguration()
    }
}
