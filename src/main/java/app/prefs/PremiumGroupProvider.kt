/*
 * Draws one of two A/B groups at random on the first request and saves it in UserPreferences, so
 * later calls return the stored group.
 */
package app.prefs

import kotlin.random.Random

class PremiumGroupProvider(private val userPrefs: UserPreferences) {

    companion object {}

    fun getPremiumGroup(): String {
        var abTestGroup = userPrefs.premiumStartupAbTestGroup
        if (abTestGroup == null) {
            abTestGroup = listOf("premium_purchase", "premium_sub").random(Random)
            userPrefs.setPremiumStartupAbTestGroup(abTestGroup)
        }
        return abTestGroup
    }

}
