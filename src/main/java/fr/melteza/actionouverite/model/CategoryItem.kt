/*
 * Rows of a category picker: one create entry plus one selectable row per category.
 * areItemsTheSame matches selectable rows by category id only, whatever their selection state.
 */
package fr.melteza.actionouverite.model

sealed class CategoryItem {
    object CreateCategory: CategoryItem() {
        override fun areItemsTheSame(other: CategoryItem): Boolean = other == CreateCategory
    }

    data class CategorySelect(val category: Category, val isSelected: Boolean)
        : CategoryItem() {
        override fun areItemsTheSame(other: CategoryItem): Boolean =
            other is CategorySelect && this.category.id == other.category.id
    }

    abstract fun areItemsTheSame(other: CategoryItem): Boolean
}
