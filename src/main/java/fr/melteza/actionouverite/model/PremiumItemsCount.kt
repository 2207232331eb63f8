/*
 * Counts premium truths and dares separately. The sum gives the total, and empty() yields zero for
 * both.
 */
package fr.melteza.actionouverite.model

data class PremiumItemsCount(val premiumTruthCount: Int, val premiumDareCount: Int) {
    fun premiumItemsCount() = premiumTruthCount + premiumDareCount

    companion object {
        fun empty() = PremiumItemsCount(0, 0)
    }
}
