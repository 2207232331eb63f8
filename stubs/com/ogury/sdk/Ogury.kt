// Stand-in for the Ogury SDK start (not served by any registry): there is no ad or consent server here,
// so there is nothing to start.
package com.ogury.sdk

object Ogury {
    fun start(configuration: OguryConfiguration) {
    }
}
