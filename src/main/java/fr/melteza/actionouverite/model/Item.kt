/*
 * Holds one truth or dare entry. The id, play count and enabled flag are mutable and are left out
 * of data-class equality and copy.
 */
package fr.melteza.actionouverite.model

data class Item(val categoryId: Long, val type: ItemType, val text: String, val isPremium: Boolean) {
    var id: Long = 0
    var playedCount = 0
    var enabled: Boolean = true

    companion object {
        fun createUserItem(categoryId: Long, type: ItemType, text: String): Item {
            return Item(categoryId, type, text, false)
        }
    }
}
