/*
 * Pairs a category with whether it is currently selected.
 */
package fr.melteza.actionouverite.model

data class CategorySelect(
        val category: Category,
        val isSelected: Boolean
)
