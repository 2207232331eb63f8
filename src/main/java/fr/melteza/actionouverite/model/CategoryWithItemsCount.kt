/*
 * Category row with its truth and dare counts.
 */
package fr.melteza.actionouverite.model

data class CategoryWithItemsCount(
        val category: Category,
        val truthCount: Int,
        val dareCount: Int
): RecyclerViewRowType {
    /**
     * Rows match by category id alone, so a change in the counts does not make a row count as a
     * different item.
     */
    override fun areItemsTheSame(other: RecyclerViewRowType): Boolean {
        return other is CategoryWithItemsCount && category.id == other.category.id
    }
}
