/*
 * Distinguishes the two kinds of entry, truth or dare, that an Item carries.
 */
package fr.melteza.actionouverite.model

enum class ItemType {
    TRUTH, DARE
}
